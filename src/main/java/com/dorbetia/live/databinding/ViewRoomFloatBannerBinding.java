/*
 * Binds the view_room_float_banner layout, a RelativeLayout root with a ViewPager, a
 * FloatBannerDotLayout, a FrameLayout and an ImageView. Callers inflate or bind once and then
 * drive those views through the public final fields. bind resolves dotLayout_float_banner,
 * iv_float_banner_pack_up, layout_float_banner_pack_up and vp_float_banner in that order and
 * throws at the first missing one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.FloatBannerDotLayout;

public final class ViewRoomFloatBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatBannerDotLayout dotLayoutFloatBanner;

  @NonNull
  public final ImageView ivFloatBannerPackUp;

  @NonNull
  public final FrameLayout layoutFloatBannerPackUp;

  /**
   * This is the androidx ViewPager, so its paging and adapter types come from that library rather
   * than the platform.
   */
  @NonNull
  public final ViewPager vpFloatBanner;

  /**
   * Called only from bind, after each of the four views has been checked as non-null, which is
   * what the NonNull annotations rely on.
   */
  private ViewRoomFloatBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatBannerDotLayout dotLayoutFloatBanner, @NonNull ImageView ivFloatBannerPackUp,
      @NonNull FrameLayout layoutFloatBannerPackUp, @NonNull ViewPager vpFloatBanner) {
    this.rootView = rootView;
    this.dotLayoutFloatBanner = dotLayoutFloatBanner;
    this.ivFloatBannerPackUp = ivFloatBannerPackUp;
    this.layoutFloatBannerPackUp = layoutFloatBannerPackUp;
    this.vpFloatBanner = vpFloatBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomFloatBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the root themselves later. Without a parent, no layout params are
    // created from the XML root's attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomFloatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_float_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomFloatBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID mixes camelCase and underscores, and the R field must match the XML exactly, so
      // renaming either side breaks this lookup at compile time.
      id = R.id.dotLayout_float_banner;
      FloatBannerDotLayout dotLayoutFloatBanner = ViewBindings.findChildViewById(rootView, id);
      if (dotLayoutFloatBanner == null) {
        break missingId;
      }

      id = R.id.iv_float_banner_pack_up;
      ImageView ivFloatBannerPackUp = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatBannerPackUp == null) {
        break missingId;
      }

      id = R.id.layout_float_banner_pack_up;
      FrameLayout layoutFloatBannerPackUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloatBannerPackUp == null) {
        break missingId;
      }

      id = R.id.vp_float_banner;
      ViewPager vpFloatBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpFloatBanner == null) {
        break missingId;
      }

      return new ViewRoomFloatBannerBinding((RelativeLayout) rootView, dotLayoutFloatBanner,
          ivFloatBannerPackUp, layoutFloatBannerPackUp, vpFloatBanner);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
