/*
 * Binds the three views of the activity_user_tasks_finish_task layout (a CommonStateLayout, a
 * LoadMoreRecyclerView and a PullRefreshLayout) under a ConstraintLayout root, so callers reach
 * them through final fields instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves every field or throws, so a returned instance never holds a null view.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.setting.R;

public final class ActivityUserTasksFinishTaskBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot. It is typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshView;

  private ActivityUserTasksFinishTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull PullRefreshLayout refreshView) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserTasksFinishTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets that parent's layout params, but always passes false
   * to the inflater and adds the view itself. When attachToParent is true, parent must be non-null
   * because addView is then called on it.
   */
  @NonNull
  public static ActivityUserTasksFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_tasks_finish_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in id-name order (layout_state, recyclerView, refreshView), and id always holds
   * the last one tried. For example, if layout_state and recyclerView are found but refreshView is
   * not, the exception names the resource in package:id/refreshView form.
   */
  @NonNull
  public static ActivityUserTasksFinishTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      PullRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. Each
      // found child was likewise cast implicitly to its field type when assigned.
      return new ActivityUserTasksFinishTaskBinding((ConstraintLayout) rootView, layoutState,
          recyclerView, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
