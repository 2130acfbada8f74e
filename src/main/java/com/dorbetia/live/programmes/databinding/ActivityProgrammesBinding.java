/*
 * Wraps the programmes list screen layout, a LinearLayout root holding a title bar, a
 * pull-to-refresh list and a state layout, with one final field per required child. inflate builds
 * the view, optionally attaches it, then hands it to bind. bind resolves seven children in a fixed
 * order and fails on the first one not found, so a layout missing several ids only reports the
 * earliest in that order.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.programmes.R;

public final class ActivityProgrammesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonStateLayout layoutState;

  /**
   * Despite the ll prefix, this view is looked up and typed as a RelativeLayout, so the layout's
   * view at ll_title must be one.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final Space vSpace;

  private ActivityProgrammesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull CommonStateLayout layoutState, @NonNull RelativeLayout llTitle,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull FontTextView tvTitle, @NonNull Space vSpace) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutState = layoutState;
    this.llTitle = llTitle;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgrammesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgrammesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attachment is done by the explicit addView below,
    // so the returned binding's root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_programmes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgrammesBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id names the child that failed.
    // The order is iv_back, layout_state, ll_title, pullRefreshLayout, recyclerView, tv_title,
    // v_space. If both recyclerView and tv_title are absent, only recyclerView is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_space;
      Space vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityProgrammesBinding((LinearLayout) rootView, ivBack, layoutState, llTitle,
          pullRefreshLayout, recyclerView, tvTitle, vSpace);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
