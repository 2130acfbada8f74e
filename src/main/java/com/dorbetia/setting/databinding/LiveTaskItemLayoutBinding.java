/*
 * Binds live_task_item_layout, a ConstraintLayout root with seven required children: a
 * RecyclerView award list, three FontTextViews, two ImageViews and a TaskStateButton from the
 * module's own widget package. inflate builds the view tree and passes its root to bind. bind
 * finds each child by ID and gives them to the private constructor, which stores them in final
 * fields. A failure stops at the first child that cannot be found, so a binding either has every
 * view or is never made.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;
import com.dorbetia.setting.widget.TaskStateButton;

public final class LiveTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView awardList;

  @NonNull
  public final FontTextView otherCompleteTip;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TaskStateButton taskBtn;

  @NonNull
  public final FontTextView taskDescTv;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final FontTextView taskNameTv;

  /**
   * Reached only from bind after each of the seven lookups returned a view, which keeps every
   * field non-null.
   */
  private LiveTaskItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awardList, @NonNull FontTextView otherCompleteTip,
      @NonNull ImageView questionIcon, @NonNull TaskStateButton taskBtn,
      @NonNull FontTextView taskDescTv, @NonNull ImageView taskIcon,
      @NonNull FontTextView taskNameTv) {
    this.rootView = rootView;
    this.awardList = awardList;
    this.otherCompleteTip = otherCompleteTip;
    this.questionIcon = questionIcon;
    this.taskBtn = taskBtn;
    this.taskDescTv = taskDescTv;
    this.taskIcon = taskIcon;
    this.taskNameTv = taskNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false gives the root parent's layout params without
   * adding it. The manual addView that follows needs parent to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static LiveTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTaskItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on a break, it names the view that failed. If
    // task_btn is missing, award_list, other_complete_tip and question_icon are found, id is
    // R.id.task_btn, and the last three lookups never run.
    missingId: {
      id = R.id.award_list;
      RecyclerView awardList = ViewBindings.findChildViewById(rootView, id);
      if (awardList == null) {
        break missingId;
      }

      id = R.id.other_complete_tip;
      FontTextView otherCompleteTip = ViewBindings.findChildViewById(rootView, id);
      if (otherCompleteTip == null) {
        break missingId;
      }

      id = R.id.question_icon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.task_btn;
      // The generic result is checked against TaskStateButton on assignment. A view with this ID
      // of another class throws ClassCastException rather than the missing-view exception.
      TaskStateButton taskBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskBtn == null) {
        break missingId;
      }

      id = R.id.task_desc_tv;
      FontTextView taskDescTv = ViewBindings.findChildViewById(rootView, id);
      if (taskDescTv == null) {
        break missingId;
      }

      id = R.id.task_icon;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_name_tv;
      FontTextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LiveTaskItemLayoutBinding((ConstraintLayout) rootView, awardList, otherCompleteTip,
          questionIcon, taskBtn, taskDescTv, taskIcon, taskNameTv);
    }
    // getResourceName converts the failing numeric ID into package:type/entry text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
