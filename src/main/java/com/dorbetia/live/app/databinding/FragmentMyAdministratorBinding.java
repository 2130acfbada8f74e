/*
 * Gives typed access to the views of the fragment_my_administrator layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind, which can also take a
 * root inflated elsewhere from the same layout. bind resolves nine required children by id in a
 * fixed order. These include two content frames, a state layout, a divider view, a pull-to-refresh
 * container, a RecyclerView and two text views. Only then does it build the instance. A missing
 * child stops binding with an exception that names the first absent id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentMyAdministratorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivAddManager;

  public final FrameLayout layoutContent;

  public final FrameLayout layoutListTop;

  public final CommonStateLayout layoutState;

  /**
   * Typed as a plain View, so only generic View methods apply without a cast.
   */
  public final View line;

  public final PullRefreshLayout pullRefreshLayout;

  public final RecyclerView recyclerView;

  public final FontTextView tvTips;

  public final FontTextView tvViewBannedList;

  private FragmentMyAdministratorBinding(ConstraintLayout rootView, ImageView ivAddManager,
      FrameLayout layoutContent, FrameLayout layoutListTop, CommonStateLayout layoutState,
      View line, PullRefreshLayout pullRefreshLayout, RecyclerView recyclerView,
      FontTextView tvTips, FontTextView tvViewBannedList) {
    this.rootView = rootView;
    this.ivAddManager = ivAddManager;
    this.layoutContent = layoutContent;
    this.layoutListTop = layoutListTop;
    this.layoutState = layoutState;
    this.line = line;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvTips = tvTips;
    this.tvViewBannedList = tvViewBannedList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not applied and the view stays
   * unattached.
   */
  public static FragmentMyAdministratorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyAdministratorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false during inflation so the parent can still supply layout params; addView
    // below attaches only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_administrator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyAdministratorBinding bind(View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view. For
    // example, if only recycler_view is absent, the first six lookups succeed and the error names
    // recycler_view.
    missingId: {
      id = R.id.iv_add_manager;
      // findChildViewById searches beneath the root only, so an id on the root view itself would
      // not be found.
      ImageView ivAddManager = ViewBindings.findChildViewById(rootView, id);
      if (ivAddManager == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_list_top;
      FrameLayout layoutListTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutListTop == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_view_banned_list;
      FontTextView tvViewBannedList = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBannedList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects that root type.
      return new FragmentMyAdministratorBinding((ConstraintLayout) rootView, ivAddManager,
          layoutContent, layoutListTop, layoutState, line, pullRefreshLayout, recyclerView, tvTips,
          tvViewBannedList);
    }
    // Reached only through a break; getResourceName converts the failing id into a readable
    // package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
