/*
 * Gives typed access to the views of the fragment_live_nearby layout, whose root is a
 * LinearLayout. Each inflate overload inflates the layout and passes the root to bind, which
 * requires six child views found by id; if any is absent it throws instead of returning a partly
 * filled binding. A binding is made only there, through the private constructor, so every field is
 * non-null and belongs to one inflated tree.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentLiveNearbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final FontTextView tvRange;

  @NonNull
  public final FontTextView tvRangeValue;

  private FragmentLiveNearbyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull LinearLayout llTitle,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout,
      @NonNull FontTextView tvRange, @NonNull FontTextView tvRangeValue) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvRange = tvRange;
    this.tvRangeValue = tvRangeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachment is done separately so that bind receives
    // the layout root, since inflating with attach set would return parent instead.
    View root = inflater.inflate(R.layout.fragment_live_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveNearbyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_state;
      // findChildViewById looks only among rootView's descendants, so an id placed on the root
      // itself would not be found and would raise the missing-view error.
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_range;
      FontTextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_range_value;
      FontTextView tvRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeValue == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the cast still throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentLiveNearbyBinding((LinearLayout) rootView, layoutState, llTitle,
          recyclerView, refreshLayout, tvRange, tvRangeValue);
    }
    // id still holds the lookup that failed, e.g. a tree lacking only tv_range_value passes five
    // lookups and yields that id's full resource name in package:id/entry form, thrown as a
    // NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
