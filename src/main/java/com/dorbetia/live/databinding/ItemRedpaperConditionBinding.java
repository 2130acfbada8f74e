/*
 * Binds the item_redpaper_condition layout, whose ConstraintLayout root holds two image views, a
 * LinearLayout and two text views, to final typed fields. inflate loads the layout and passes its
 * root to bind. bind finds iv_gift, iv_select, ll_condition, tv_condition_content and tv_gift_num
 * in that order and returns a holder only when all are present. A missing view ends the lookup
 * with a NullPointerException whose message carries that view's resource name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemRedpaperConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSelect;

  /**
   * A LinearLayout found among the root's descendants; bind checks only that it is present, not
   * its children.
   */
  @NonNull
  public final LinearLayout llCondition;

  @NonNull
  public final FontTextView tvConditionContent;

  @NonNull
  public final FontTextView tvGiftNum;

  private ItemRedpaperConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGift, @NonNull ImageView ivSelect, @NonNull LinearLayout llCondition,
      @NonNull FontTextView tvConditionContent, @NonNull FontTextView tvGiftNum) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivSelect = ivSelect;
    this.llCondition = llCondition;
    this.tvConditionContent = tvConditionContent;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedpaperConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedpaperConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the view is attached by addView below only when
    // asked, which keeps inflate returning the item root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_redpaper_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedpaperConditionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_condition;
      // The target type is inferred from the variable, so a view under ll_condition that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      LinearLayout llCondition = ViewBindings.findChildViewById(rootView, id);
      if (llCondition == null) {
        break missingId;
      }

      id = R.id.tv_condition_content;
      FontTextView tvConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      FontTextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      return new ItemRedpaperConditionBinding((ConstraintLayout) rootView, ivGift, ivSelect,
          llCondition, tvConditionContent, tvGiftNum);
    }
    // Uses the id left by the step that failed, so the message always matches the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
