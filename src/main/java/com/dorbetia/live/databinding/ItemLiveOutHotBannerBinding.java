/*
 * Wraps the inflated banner row layout and exposes its dot-indicator view and its ViewPager as
 * typed fields, so callers skip repeated ID lookups. Both inflate overloads lead into bind, which
 * resolves each child once and builds a holder whose fields never change. getRoot returns the
 * top-level RelativeLayout for attaching to a container or for use as an adapter item.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.DotLayout;

public final class ItemLiveOutHotBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotLayout layoutDot;

  @NonNull
  public final ViewPager viewPager;

  private ItemLiveOutHotBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull DotLayout layoutDot, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutDot = layoutDot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOutHotBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOutHotBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters; attaching
    // is done by hand below, which is why a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_out_hot_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOutHotBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the failing ID behind;
    // with layout_dot found and viewPager absent, the message names viewPager.
    missingId: {
      id = R.id.layout_dot;
      DotLayout layoutDot = ViewBindings.findChildViewById(rootView, id);
      if (layoutDot == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemLiveOutHotBannerBinding((RelativeLayout) rootView, layoutDot, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
