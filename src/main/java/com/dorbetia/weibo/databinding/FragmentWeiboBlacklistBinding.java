/*
 * Gives typed access to the fragment_weibo_blacklist layout: a pull-to-refresh container, a state
 * layout, and a load-more list, all under a FrameLayout root. inflate creates the views and
 * delegates to bind. bind resolves the three children in a fixed order and throws with the first
 * missing id's resource name. Callers work with the public fields and hand getRoot to whatever
 * hosts the screen.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.weibo.R;

public final class FragmentWeiboBlacklistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  private FragmentWeiboBlacklistBinding(@NonNull FrameLayout rootView,
      @NonNull PullRefreshLayout layoutRefresh, @NonNull CommonStateLayout layoutState,
      @NonNull LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the addView below. Passing true with a null parent makes
    // that call throw.
    View root = inflater.inflate(R.layout.fragment_weibo_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboBlacklistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The resource ids are snake_case while the fields are camelCase. The lookup depends only on
      // the id, not on the field name.
      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A layout whose root is not a FrameLayout fails this cast with a ClassCastException.
      return new FragmentWeiboBlacklistBinding((FrameLayout) rootView, layoutRefresh, layoutState,
          recyclerView);
    }
    // If layout_refresh and layout_state exist but recycler_view does not, id is
    // R.id.recycler_view, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
