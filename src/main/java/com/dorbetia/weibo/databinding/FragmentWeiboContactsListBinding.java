/*
 * Gives typed access to the seven children of the fragment_weibo_contacts_list layout under a
 * ConstraintLayout root: refresh and state containers, the load-more list, a top frame, and two
 * text views with their tip container. Both inflate overloads inflate the layout and defer to
 * bind. bind resolves every child in a fixed order and builds the instance only when none is
 * missing. A returned binding therefore always has all public fields set, and callers can use them
 * without null checks.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.weibo.R;

public final class FragmentWeiboContactsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutHideTip;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final FontTextView tvCount;

  @NonNull
  public final FontTextView tvHideTip;

  private FragmentWeiboContactsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutHideTip, @NonNull PullRefreshLayout layoutRefresh,
      @NonNull CommonStateLayout layoutState, @NonNull FrameLayout layoutTop,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull FontTextView tvCount,
      @NonNull FontTextView tvHideTip) {
    this.rootView = rootView;
    this.layoutHideTip = layoutHideTip;
    this.layoutRefresh = layoutRefresh;
    this.layoutState = layoutState;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvHideTip = tvHideTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses no parent, so the root's layout params are left for the caller to supply when
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_weibo_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboContactsListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups go in this order: layout_hide_tip, layout_refresh, layout_state, layout_top,
    // recycler_view, tv_count, tv_hide_tip. The first null ends the block with id holding that
    // child.
    missingId: {
      id = R.id.layout_hide_tip;
      LinearLayout layoutHideTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideTip == null) {
        break missingId;
      }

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

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_hide_tip;
      FontTextView tvHideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentWeiboContactsListBinding((ConstraintLayout) rootView, layoutHideTip,
          layoutRefresh, layoutState, layoutTop, recyclerView, tvCount, tvHideTip);
    }
    // If both layout_top and tv_count were missing, only layout_top is reported, because it is
    // checked first and tv_count is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
