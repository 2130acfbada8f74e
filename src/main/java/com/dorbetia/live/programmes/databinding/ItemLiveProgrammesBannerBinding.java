/*
 * Binds the banner item layout, a RelativeLayout holding a ViewPager and a DotLayout. inflate
 * creates the view and bind checks that both children exist. If either is missing, bind throws a
 * NullPointerException naming its id.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.programmes.R;
import com.dorbetia.live.widget.DotLayout;

public final class ItemLiveProgrammesBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotLayout dotLayout;

  @NonNull
  public final ViewPager viewPager;

  private ItemLiveProgrammesBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull DotLayout dotLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dotLayout = dotLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveProgrammesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveProgrammesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added to parent when attachToParent is true. A true
    // value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_programmes_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveProgrammesBannerBinding bind(@NonNull View rootView) {
    int id;
    // dot_layout is checked before view_pager, so when both are missing the error names
    // dot_layout.
    missingId: {
      id = R.id.dot_layout;
      DotLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout, or this cast throws.
      return new ItemLiveProgrammesBannerBinding((RelativeLayout) rootView, dotLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
