/*
 * Gives typed access to the views of the fragment_live_out_hot layout, whose root is a
 * RelativeLayout. Both inflate overloads hand the inflated root to bind, which takes the root
 * itself as itemView and then finds seven required children by id, throwing on the first one
 * missing. The root is therefore reachable twice, through getRoot and through the public itemView
 * field, and both refer to the same object.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.live.widget.DotLayout;

public final class FragmentLiveOutHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a lookup result: bind sets it to the root view, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final BZSvgaImageView ivSvga;

  @NonNull
  public final ConstraintLayout layoutBanner;

  @NonNull
  public final DotLayout layoutDot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FontTextView tvTips;

  @NonNull
  public final ViewPager vpBanner;

  private FragmentLiveOutHotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull BZSvgaImageView ivSvga,
      @NonNull ConstraintLayout layoutBanner, @NonNull DotLayout layoutDot,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FontTextView tvTips, @NonNull ViewPager vpBanner) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivSvga = ivSvga;
    this.layoutBanner = layoutBanner;
    this.layoutDot = layoutDot;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTips = tvTips;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveOutHotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes produce no LayoutParams, and the returned tree
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveOutHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root rather than parent; addView
    // then attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_out_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveOutHotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the later lookups, this cast runs before any id is checked, so a root of the wrong
      // type throws ClassCastException even when all children are present; no id is assigned
      // because the root needs no search.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_svga;
      BZSvgaImageView ivSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      ConstraintLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_dot;
      DotLayout layoutDot = ViewBindings.findChildViewById(rootView, id);
      if (layoutDot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // itemView goes in twice, as the private root and as the public field.
      return new FragmentLiveOutHotBinding(itemView, itemView, ivSvga, layoutBanner, layoutDot,
          recyclerView, swipeRefreshLayout, tvTips, vpBanner);
    }
    // Only reached via a break; e.g. if vp_banner alone is absent, the first six lookups pass and
    // the message names vp_banner's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
