/*
 * Binds the activity_live_banned_list layout's child views, including an included toolbar layout,
 * to typed final fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * walks six IDs in a fixed order and builds the instance only when all are found; otherwise it
 * throws, naming the first one missing.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class ActivityLiveBannedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * Holds the nested binding for the included toolbar rather than a plain view, so the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvListTitle;

  @NonNull
  public final FontTextView tvTips;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private ActivityLiveBannedListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull IncludeLiveToolbarLightBinding toolbar,
      @NonNull FontTextView tvListTitle, @NonNull FontTextView tvTips) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvListTitle = tvListTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBannedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBannedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only supplies layout parameters. Attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_banned_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBannedListBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is found as a plain View first and then handed to the nested binding class.
      // Any checks on the toolbar's own children happen inside that bind call, not in this block.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_list_title;
      FontTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the getRoot return type.
      return new ActivityLiveBannedListBinding((LinearLayout) rootView, layoutState,
          pullRefreshLayout, recyclerView, binding_toolbar, tvListTitle, tvTips);
    }
    // Turns the ID into its resource name for the message; for example, a missing tv_tips yields
    // one ending in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
