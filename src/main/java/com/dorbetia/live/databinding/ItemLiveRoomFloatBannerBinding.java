/*
 * Wraps the item_live_room_float_banner layout: a FrameLayout root holding two FrameLayouts, two
 * BzAnimView views and a FontTextView, all exposed as final fields. The inflate overloads create
 * the tree and pass it to bind. bind requires the five ids in the order fl_banner_text,
 * fl_float_banner, iv_banner_text_bg, iv_float_banner, tv_banner_text, and throws on the first
 * absent one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ItemLiveRoomFloatBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBannerText;

  @NonNull
  public final FrameLayout flFloatBanner;

  @NonNull
  public final BzAnimView ivBannerTextBg;

  @NonNull
  public final BzAnimView ivFloatBanner;

  @NonNull
  public final FontTextView tvBannerText;

  /**
   * Reached only through bind. ivBannerTextBg and ivFloatBanner share BzAnimView, and flBannerText
   * and flFloatBanner share FrameLayout, so swapping either pair compiles but binds the wrong
   * views.
   */
  private ItemLiveRoomFloatBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBannerText, @NonNull FrameLayout flFloatBanner,
      @NonNull BzAnimView ivBannerTextBg, @NonNull BzAnimView ivFloatBanner,
      @NonNull FontTextView tvBannerText) {
    this.rootView = rootView;
    this.flBannerText = flBannerText;
    this.flFloatBanner = flFloatBanner;
    this.ivBannerTextBg = ivBannerTextBg;
    this.ivFloatBanner = ivFloatBanner;
    this.tvBannerText = tvBannerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomFloatBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomFloatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent is used for layout params and joined via addView only
    // on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_room_float_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomFloatBannerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below. id then still holds the failed lookup's id, which
    // supplies the resource name in the message.
    missingId: {
      id = R.id.fl_banner_text;
      FrameLayout flBannerText = ViewBindings.findChildViewById(rootView, id);
      if (flBannerText == null) {
        break missingId;
      }

      id = R.id.fl_float_banner;
      FrameLayout flFloatBanner = ViewBindings.findChildViewById(rootView, id);
      if (flFloatBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner_text_bg;
      BzAnimView ivBannerTextBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerTextBg == null) {
        break missingId;
      }

      id = R.id.iv_float_banner;
      BzAnimView ivFloatBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_text;
      FontTextView tvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException after
      // all five lookups have passed.
      return new ItemLiveRoomFloatBannerBinding((FrameLayout) rootView, flBannerText, flFloatBanner,
          ivBannerTextBg, ivFloatBanner, tvBannerText);
    }
    // getResourceName turns the numeric id back into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
