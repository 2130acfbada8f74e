/*
 * Binds live_task_group_layout: a ConstraintLayout root, a title and a subtitle FontTextView, and
 * a RecyclerView task list. inflate builds the tree and hands the root to bind. bind exposes the
 * root twice, through getRoot and through taskGroupLayout, and checks that the three child views
 * exist. A missing child stops construction with a NullPointerException naming that view.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class LiveTaskGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout taskGroupLayout;

  @NonNull
  public final FontTextView taskGroupSubTitle;

  @NonNull
  public final FontTextView taskGroupTitle;

  @NonNull
  public final RecyclerView taskList;

  private LiveTaskGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout taskGroupLayout, @NonNull FontTextView taskGroupSubTitle,
      @NonNull FontTextView taskGroupTitle, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.taskGroupLayout = taskGroupLayout;
    this.taskGroupSubTitle = taskGroupSubTitle;
    this.taskGroupTitle = taskGroupTitle;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTaskGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets parent's layout params because parent is passed to inflate, but it is only added
   * to parent when attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static LiveTaskGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_task_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTaskGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // taskGroupLayout is not searched for; it is the root view itself, cast. So taskGroupLayout
      // and getRoot() return the same object, and a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout taskGroupLayout = (ConstraintLayout) rootView;

      // The children are searched in the order subtitle, title, list. If both task_group_title and
      // task_list are missing, only task_group_title is reported, because the break happens at the
      // first failure.
      id = R.id.task_group_sub_title;
      FontTextView taskGroupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskGroupSubTitle == null) {
        break missingId;
      }

      id = R.id.task_group_title;
      FontTextView taskGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskGroupTitle == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object already held in taskGroupLayout.
      return new LiveTaskGroupLayoutBinding((ConstraintLayout) rootView, taskGroupLayout,
          taskGroupSubTitle, taskGroupTitle, taskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
