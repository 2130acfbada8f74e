/*
 * Binds task_award_item_layout, a ConstraintLayout root with an icon ImageView and two
 * FontTextViews. inflate turns the layout into a view tree and passes the root to bind. bind
 * checks each child in turn and builds a binding only when all three exist, otherwise throwing a
 * NullPointerException that names the first missing one.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class TaskAwardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awardIcon;

  @NonNull
  public final FontTextView awardName;

  @NonNull
  public final FontTextView awardNum;

  private TaskAwardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView awardIcon, @NonNull FontTextView awardName,
      @NonNull FontTextView awardNum) {
    this.rootView = rootView;
    this.awardIcon = awardIcon;
    this.awardName = awardName;
    this.awardNum = awardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskAwardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false gives the root parent's layout params; the manual addView
   * runs only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static TaskAwardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_award_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskAwardItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go award_icon, award_name, award_num, and id tracks the current one. If award_name
    // is missing, award_icon is found, id is R.id.award_name, award_num is never searched, and the
    // message names award_name.
    missingId: {
      id = R.id.award_icon;
      ImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.award_name;
      // A view with this ID that is not a FontTextView fails here with ClassCastException, because
      // the generic result is type-checked on assignment.
      FontTextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.award_num;
      FontTextView awardNum = ViewBindings.findChildViewById(rootView, id);
      if (awardNum == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new TaskAwardItemLayoutBinding((ConstraintLayout) rootView, awardIcon, awardName,
          awardNum);
    }
    // getResourceName turns the failing numeric ID into package:type/entry text so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
