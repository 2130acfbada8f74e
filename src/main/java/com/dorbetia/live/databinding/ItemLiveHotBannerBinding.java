/*
 * Holds the views of the item_live_hot_banner layout: a RelativeLayout root, the DotLayout and the
 * ViewPager. The inflate overloads build the layout and pass its root to bind, which checks
 * layout_dot then viewPager and returns the holder only when both exist. The first missing one is
 * reported by resource name in a NullPointerException.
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

public final class ItemLiveHotBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotLayout layoutDot;

  @NonNull
  public final ViewPager viewPager;

  private ItemLiveHotBannerBinding(@NonNull RelativeLayout rootView,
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
  public static ItemLiveHotBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHotBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_hot_banner, parent, false);
    // Attaching is done here, after inflating with false, so the returned root is the item itself
    // rather than the parent. A null parent at this point throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHotBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_dot;
      DotLayout layoutDot = ViewBindings.findChildViewById(rootView, id);
      if (layoutDot == null) {
        break missingId;
      }

      // Reached only when layout_dot was found; if this lookup fails, id already holds
      // R.id.viewPager and the message names it.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemLiveHotBannerBinding((RelativeLayout) rootView, layoutDot, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
