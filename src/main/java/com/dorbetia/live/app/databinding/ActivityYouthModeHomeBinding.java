/*
 * Binds the activity_youth_mode_home layout to typed fields for six views under a LinearLayout
 * root. An inflate overload inflates the layout and then calls bind. bind looks up each view in a
 * fixed order and builds the object only if every one exists; otherwise it throws a
 * NullPointerException that names the missing ID. Callers that hold an inflated tree already can
 * skip inflate and call bind directly.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class ActivityYouthModeHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final FontTextView tvClose;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private; only bind calls it, and only after every view was found, so no argument here is null.
   */
  private ActivityYouthModeHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQuestion, @NonNull CommonStateLayout layoutState,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull FontTextView tvClose, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.layoutState = layoutState;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the LinearLayout root, which is the object bind cast from the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouthModeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouthModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent is used only for layout params,
    // and attaching happens below with addView.
    View root = inflater.inflate(R.layout.activity_youth_mode_home, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouthModeHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so a break leaves id pointing at the view
      // that was not found.
      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      FontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; another root class throws
      // ClassCastException here.
      return new ActivityYouthModeHomeBinding((LinearLayout) rootView, ivQuestion, layoutState,
          pullRefreshLayout, recyclerView, tvClose, tvTitle);
    }
    // Builds the message from the resource name of the failing ID rather than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
