/*
 * Binds the views of the party present rank dialog layout. inflate loads the layout and hands its
 * root to bind, which looks up seven required child views by id and wraps them, with the root, in
 * one holder whose fields never change. The constructor is private, so callers must go through
 * inflate or bind. bind throws as soon as any required id is absent, so a layout edit that drops
 * or renames one of these ids fails at bind time instead of surfacing as a null later.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class DialogPartyPresentRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutSendGift;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private DialogPartyPresentRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutSendGift, @NonNull CommonStateLayout layoutState,
      @NonNull View line, @NonNull LinearLayout llBottom, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull PullRefreshLayout refreshLayout, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.layoutSendGift = layoutSendGift;
    this.layoutState = layoutState;
    this.line = line;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind cast to ConstraintLayout, so the layout's top element must be a
    // ConstraintLayout or that cast fails.
    return rootView;
  }

  @NonNull
  public static DialogPartyPresentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyPresentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards; when
    // attachToParent is true, parent must be non-null, and a non-null parent also supplies the
    // generated layout params.
    View root = inflater.inflate(R.layout.dialog_party_present_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyPresentRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in the order listed, so if several ids are missing the message names only the
    // first; e.g. with layout_state and line both absent, id holds R.id.layout_state when the
    // break fires.
    missingId: {
      id = R.id.layout_send_gift;
      LinearLayout layoutSendGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendGift == null) {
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the root is a
      // ConstraintLayout.
      return new DialogPartyPresentRankBinding((ConstraintLayout) rootView, layoutSendGift,
          layoutState, line, llBottom, recyclerView, refreshLayout, tvTitle);
    }
    // Turns the numeric id into its full resource name so the exception message names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
