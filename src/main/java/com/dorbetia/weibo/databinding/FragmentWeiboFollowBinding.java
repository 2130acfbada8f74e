/*
 * Gives typed access to the fragment_weibo_follow layout, whose root is itself the pull-to-refresh
 * container, holding a load-more list and a state layout. The inflate overloads create the tree
 * and call bind. bind reuses the root as the refresh field and looks up the other two children. An
 * instance exists only when both are found.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.weibo.R;

public final class FragmentWeiboFollowBinding implements ViewBinding {
  @NonNull
  private final PullRefreshLayout rootView;

  /**
   * This field holds the same object as rootView, because bind assigns the root view to it.
   */
  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  @NonNull
  public final CommonStateLayout viewState;

  private FragmentWeiboFollowBinding(@NonNull PullRefreshLayout rootView,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull LoadMoreRecyclerView recycler,
      @NonNull CommonStateLayout viewState) {
    this.rootView = rootView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recycler = recycler;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are left unresolved until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weibo_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboFollowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // No lookup is needed because the root is the refresh layout. A root of another type throws
      // a ClassCastException here, before any missing-id check.
      PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) rootView;

      id = R.id.recycler;
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view_state;
      CommonStateLayout viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      return new FragmentWeiboFollowBinding((PullRefreshLayout) rootView, pullRefreshLayout,
          recycler, viewState);
    }
    // Only recycler or view_state can reach this point. For example, a missing view_state yields a
    // message naming that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
