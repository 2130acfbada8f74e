/*
 * Wraps the views of the official-recommend dialog layout in typed, non-null fields so callers
 * skip repeated lookups. Callers reach it through inflate, which builds the view tree and hands it
 * to bind, or call bind directly on a tree they already have. bind looks up each child by ID in a
 * fixed order and builds the object only when every lookup succeeds. Otherwise it throws, naming
 * the first missing ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogOfficialRecommendBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to FrameLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final FontTextView tvAutoEnter;

  @NonNull
  public final LiveButton tvEnter;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final FontTextView tvMessage;

  private DialogOfficialRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCover, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull ImageView ivFans, @NonNull LinearLayout llFans, @NonNull FontTextView tvAutoEnter,
      @NonNull LiveButton tvEnter, @NonNull TextView tvFansCount, @NonNull FontTextView tvMessage) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivFans = ivFans;
    this.llFans = llFans;
    this.tvAutoEnter = tvAutoEnter;
    this.tvEnter = tvEnter;
    this.tvFansCount = tvFansCount;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfficialRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfficialRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach.
    // LayoutInflater would otherwise return the parent instead of the layout root, and bind needs
    // the layout root.
    View root = inflater.inflate(R.layout.dialog_official_recommend, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfficialRecommendBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. Control then falls
    // through to the throw below.
    missingId: {
      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fans;
      ImageView ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.tv_auto_enter;
      FontTextView tvAutoEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoEnter == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      LiveButton tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogOfficialRecommendBinding((FrameLayout) rootView, flCover, ivClose, ivCover,
          ivFans, llFans, tvAutoEnter, tvEnter, tvFansCount, tvMessage);
    }
    // For example, if fl_cover and iv_close are found but iv_cover is not, id still holds
    // R.id.iv_cover. The exception message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
