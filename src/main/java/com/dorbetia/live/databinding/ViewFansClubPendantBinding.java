/*
 * Wraps the view_fans_club_pendant layout and exposes each child as a final public field. The
 * layout is a FrameLayout root holding three ConstraintLayout sections, a FrameLayout background,
 * a LiveGradientProgressBar, a ConstraintLayout Group and nine FontTextView children. Inflation
 * always ends in bind, which resolves all fifteen children once in a fixed order and stops at the
 * first one absent from the layout. A binding object is therefore only built with every field
 * non-null. getRoot returns the same FrameLayout that bind received.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveGradientProgressBar;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewFansClubPendantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView btnCountdown;

  @NonNull
  public final FontTextView btnStart;

  /**
   * Although Group is a ConstraintLayout helper, bind looks it up and requires it like any other
   * child, so the layout must declare group_progress or binding fails.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ConstraintLayout layoutAccResult;

  @NonNull
  public final ConstraintLayout layoutPreStart;

  @NonNull
  public final ConstraintLayout layoutTask;

  @NonNull
  public final FrameLayout layoutTaskBackground;

  @NonNull
  public final LiveGradientProgressBar progressTask;

  @NonNull
  public final FontTextView tvAccContent;

  @NonNull
  public final FontTextView tvAccTitle;

  @NonNull
  public final FontTextView tvPreStartTitle;

  @NonNull
  public final FontTextView tvProgressMax;

  @NonNull
  public final FontTextView tvProgressTask;

  @NonNull
  public final FontTextView tvTaskFail;

  @NonNull
  public final FontTextView tvTaskTitle;

  private ViewFansClubPendantBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView btnCountdown, @NonNull FontTextView btnStart,
      @NonNull Group groupProgress, @NonNull ConstraintLayout layoutAccResult,
      @NonNull ConstraintLayout layoutPreStart, @NonNull ConstraintLayout layoutTask,
      @NonNull FrameLayout layoutTaskBackground, @NonNull LiveGradientProgressBar progressTask,
      @NonNull FontTextView tvAccContent, @NonNull FontTextView tvAccTitle,
      @NonNull FontTextView tvPreStartTitle, @NonNull FontTextView tvProgressMax,
      @NonNull FontTextView tvProgressTask, @NonNull FontTextView tvTaskFail,
      @NonNull FontTextView tvTaskTitle) {
    this.rootView = rootView;
    this.btnCountdown = btnCountdown;
    this.btnStart = btnStart;
    this.groupProgress = groupProgress;
    this.layoutAccResult = layoutAccResult;
    this.layoutPreStart = layoutPreStart;
    this.layoutTask = layoutTask;
    this.layoutTaskBackground = layoutTaskBackground;
    this.progressTask = progressTask;
    this.tvAccContent = tvAccContent;
    this.tvAccTitle = tvAccTitle;
    this.tvPreStartTitle = tvPreStartTitle;
    this.tvProgressMax = tvProgressMax;
    this.tvProgressTask = tvProgressTask;
    this.tvTaskFail = tvTaskFail;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFansClubPendantBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters from the XML are not resolved against any
    // container and nothing is attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFansClubPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only provides layout parameters; attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fans_club_pendant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFansClubPendantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fifteen lookups run in the same order as the fields. The first null leaves the block with id
    // still holding that view's id, so the exception names only the first gap even when several
    // views are missing.
    missingId: {
      id = R.id.btn_countdown;
      FontTextView btnCountdown = ViewBindings.findChildViewById(rootView, id);
      if (btnCountdown == null) {
        break missingId;
      }

      id = R.id.btn_start;
      FontTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.layout_acc_result;
      ConstraintLayout layoutAccResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccResult == null) {
        break missingId;
      }

      id = R.id.layout_pre_start;
      ConstraintLayout layoutPreStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreStart == null) {
        break missingId;
      }

      id = R.id.layout_task;
      ConstraintLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.layout_task_background;
      FrameLayout layoutTaskBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskBackground == null) {
        break missingId;
      }

      id = R.id.progress_task;
      // The lookup returns the generic type assigned here, so a view of another class declared as
      // progress_task makes bind fail with a ClassCastException at this assignment instead of the
      // missing-view error.
      LiveGradientProgressBar progressTask = ViewBindings.findChildViewById(rootView, id);
      if (progressTask == null) {
        break missingId;
      }

      id = R.id.tv_acc_content;
      FontTextView tvAccContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAccContent == null) {
        break missingId;
      }

      id = R.id.tv_acc_title;
      FontTextView tvAccTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccTitle == null) {
        break missingId;
      }

      id = R.id.tv_pre_start_title;
      FontTextView tvPreStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_max;
      FontTextView tvProgressMax = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = R.id.tv_progress_task;
      FontTextView tvProgressTask = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTask == null) {
        break missingId;
      }

      id = R.id.tv_task_fail;
      FontTextView tvTaskFail = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFail == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      FontTextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the inflated root to be
      // a FrameLayout.
      return new ViewFansClubPendantBinding((FrameLayout) rootView, btnCountdown, btnStart,
          groupProgress, layoutAccResult, layoutPreStart, layoutTask, layoutTaskBackground,
          progressTask, tvAccContent, tvAccTitle, tvPreStartTitle, tvProgressMax, tvProgressTask,
          tvTaskFail, tvTaskTitle);
    }
    // getResourceName turns the stored integer id into its package-qualified name in
    // package:id/entry form. For example, a missing tv_task_fail is reported by that name rather
    // than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
