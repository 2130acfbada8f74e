/*
 * Binds the dialog_task_award layout, whose RelativeLayout root contains two RecyclerViews, a
 * ConstraintLayout, a ConstraintLayout Group, four FontTextViews, two ImageViews, a LinearLayout
 * and three plain Views. inflate produces the tree, and bind looks up all fourteen children one by
 * one in alphabetical order of id. It stops at the first absent child and throws with its resource
 * name. A binding returned from here therefore holds every one of these views, and its only state
 * is those final references.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class DialogTaskAwardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView awardList;

  @NonNull
  public final ImageView confirmArrow;

  /**
   * Typed as LinearLayout rather than a button class, so click handling goes through the general
   * View listener API.
   */
  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final FontTextView confirmTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A Group draws nothing itself; setting its visibility is applied to the views it references
   * inside its ConstraintLayout parent.
   */
  @NonNull
  public final Group extraAwardGroup;

  @NonNull
  public final RecyclerView extraAwardList;

  @NonNull
  public final FontTextView extraAwardTitle;

  @NonNull
  public final FontTextView gainAwardTips;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * rightDecorate and topAreaBg.
   */
  @NonNull
  public final View leftDecorate;

  @NonNull
  public final View rightDecorate;

  @NonNull
  public final FontTextView taskAwardTitle;

  @NonNull
  public final View topAreaBg;

  /**
   * Several parameters share a type (four FontTextViews, two RecyclerViews, three Views), so
   * swapped arguments would still compile yet bind the wrong views; keep the call in bind aligned
   * with this signature.
   */
  private DialogTaskAwardBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView awardList, @NonNull ImageView confirmArrow,
      @NonNull LinearLayout confirmButton, @NonNull FontTextView confirmTv,
      @NonNull ConstraintLayout contentLayout, @NonNull Group extraAwardGroup,
      @NonNull RecyclerView extraAwardList, @NonNull FontTextView extraAwardTitle,
      @NonNull FontTextView gainAwardTips, @NonNull ImageView ivClose, @NonNull View leftDecorate,
      @NonNull View rightDecorate, @NonNull FontTextView taskAwardTitle,
      @NonNull View topAreaBg) {
    this.rootView = rootView;
    this.awardList = awardList;
    this.confirmArrow = confirmArrow;
    this.confirmButton = confirmButton;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.extraAwardGroup = extraAwardGroup;
    this.extraAwardList = extraAwardList;
    this.extraAwardTitle = extraAwardTitle;
    this.gainAwardTips = gainAwardTips;
    this.ivClose = ivClose;
    this.leftDecorate = leftDecorate;
    this.rightDecorate = rightDecorate;
    this.taskAwardTitle = taskAwardTitle;
    this.topAreaBg = topAreaBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates dialog_task_award with attachToRoot false; the optional attach is done separately
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskAwardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order, and each one sets id first, so when several views are
    // absent only the earliest in this order is reported. For example, a tree lacking both
    // confirm_tv and iv_close throws for confirm_tv.
    missingId: {
      id = R.id.award_list;
      // The result is assigned through a generic type, so a view that carries this id but has
      // another class throws ClassCastException at the assignment instead of reaching the break.
      RecyclerView awardList = ViewBindings.findChildViewById(rootView, id);
      if (awardList == null) {
        break missingId;
      }

      id = R.id.confirm_arrow;
      ImageView confirmArrow = ViewBindings.findChildViewById(rootView, id);
      if (confirmArrow == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      LinearLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      FontTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.extra_award_group;
      Group extraAwardGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardGroup == null) {
        break missingId;
      }

      id = R.id.extra_award_list;
      RecyclerView extraAwardList = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardList == null) {
        break missingId;
      }

      id = R.id.extra_award_title;
      FontTextView extraAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardTitle == null) {
        break missingId;
      }

      id = R.id.gain_award_tips;
      FontTextView gainAwardTips = ViewBindings.findChildViewById(rootView, id);
      if (gainAwardTips == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.left_decorate;
      // Because the result is used only as View, any view class carrying this id passes the check.
      View leftDecorate = ViewBindings.findChildViewById(rootView, id);
      if (leftDecorate == null) {
        break missingId;
      }

      id = R.id.right_decorate;
      View rightDecorate = ViewBindings.findChildViewById(rootView, id);
      if (rightDecorate == null) {
        break missingId;
      }

      id = R.id.task_award_title;
      FontTextView taskAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskAwardTitle == null) {
        break missingId;
      }

      id = R.id.top_area_bg;
      View topAreaBg = ViewBindings.findChildViewById(rootView, id);
      if (topAreaBg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all fourteen lookups have succeeded.
      return new DialogTaskAwardBinding((RelativeLayout) rootView, awardList, confirmArrow,
          confirmButton, confirmTv, contentLayout, extraAwardGroup, extraAwardList, extraAwardTitle,
          gainAwardTips, ivClose, leftDecorate, rightDecorate, taskAwardTitle, topAreaBg);
    }
    // Reached only by a break out of the block, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
