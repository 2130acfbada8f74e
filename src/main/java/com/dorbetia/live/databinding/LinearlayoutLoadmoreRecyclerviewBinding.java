/*
 * Builds a holder for a frame-rooted layout that pairs a state container with a load-more list.
 * Inflation goes through bind, which looks up the state layout first and then the list. The first
 * one not found stops the lookup, and its resource name goes into the thrown exception. The root
 * is cast to FrameLayout only after both are found.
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
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class LinearlayoutLoadmoreRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LoadMoreRecyclerView rvLoadmore;

  private LinearlayoutLoadmoreRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull LoadMoreRecyclerView rvLoadmore) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.rvLoadmore = rvLoadmore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearlayoutLoadmoreRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearlayoutLoadmoreRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; the view is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.linearlayout_loadmore_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayoutLoadmoreRecyclerviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_state;
      // The found view is cast to the local's type on assignment, so a child with this id but
      // another class fails with ClassCastException here instead of taking the missing-view path.
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_loadmore;
      LoadMoreRecyclerView rvLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (rvLoadmore == null) {
        break missingId;
      }

      return new LinearlayoutLoadmoreRecyclerviewBinding((FrameLayout) rootView, layoutState,
          rvLoadmore);
    }
    // With layout_state absent, id still holds R.id.layout_state, so the message names that entry
    // and rv_loadmore is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
