/*
 * Holds typed references to the eight views of the fragment_mount layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate that layout and pass the tree to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind looks up each id in order and creates
 * the object only once every view is found, so all public fields are non-null. The first absent id
 * stops the lookup with an exception that names it.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentMountBinding implements ViewBinding {
  /**
   * The same view passed to bind, stored with its ConstraintLayout type for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutLoginTips;

  @NonNull
  public final PullRefreshLayout layoutPullRefresh;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvBalance;

  @NonNull
  public final FontTextView tvNotLoginTips;

  @NonNull
  public final LiveButton tvStatus;

  /**
   * Only bind calls this constructor, and only after all eight lookups succeed.
   */
  private FragmentMountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutLoginTips, @NonNull PullRefreshLayout layoutPullRefresh,
      @NonNull CommonStateLayout layoutState, @NonNull FrameLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView tvBalance,
      @NonNull FontTextView tvNotLoginTips, @NonNull LiveButton tvStatus) {
    this.rootView = rootView;
    this.layoutLoginTips = layoutLoginTips;
    this.layoutPullRefresh = layoutPullRefresh;
    this.layoutState = layoutState;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvNotLoginTips = tvNotLoginTips;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the ConstraintLayout root instead of the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate: there is no parent, so the root carries no container layout
   * params.
   */
  @NonNull
  public static FragmentMountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here so that inflate returns the layout root, which bind needs. A
    // non-null parent still sets the root's layout params, and attaching is done separately just
    // below.
    View root = inflater.inflate(R.layout.fragment_mount, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMountBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null jumps past the return to the throw below, with id left on the
    // missing view.
    missingId: {
      id = R.id.layout_login_tips;
      LinearLayout layoutLoginTips = rootView.findViewById(id);
      if (layoutLoginTips == null) {
        break missingId;
      }

      id = R.id.layout_pull_refresh;
      // The lookup result is cast to PullRefreshLayout on assignment; a different view type under
      // this id throws ClassCastException, not the missing-view error.
      PullRefreshLayout layoutPullRefresh = rootView.findViewById(id);
      if (layoutPullRefresh == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      FontTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_not_login_tips;
      FontTextView tvNotLoginTips = rootView.findViewById(id);
      if (tvNotLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_status;
      LiveButton tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when every view was found; rootView must itself be a ConstraintLayout, or
      // this cast throws.
      return new FragmentMountBinding((ConstraintLayout) rootView, layoutLoginTips,
          layoutPullRefresh, layoutState, layoutTop, recyclerView, tvBalance, tvNotLoginTips,
          tvStatus);
    }
    // Reached only when a required view is missing; id holds its resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into the form "package:id/name", e.g.
    // "com.dorbetia.live:id/tv_status" if tv_status is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
