/*
 * Binds the item_redpaper_condition layout, rooted in a ConstraintLayout, to its five identified
 * child views: two ImageViews, one LinearLayout and two FontTextViews. Both inflate overloads
 * inflate without attaching, optionally add the root to the given parent, and then delegate to
 * bind. bind searches iv_gift, iv_select, ll_condition, tv_condition_content and tv_gift_num in
 * that order. It stops at the first id it cannot find and throws a NullPointerException carrying
 * that id's resource name.
 */
package com.dorbetia.live.redpacket.databinding;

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

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.redpacket.R;

public final class ItemRedpaperConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSelect;

  /**
   * A container rather than a leaf; the assignment in bind throws ClassCastException if the view
   * under ll_condition is not a LinearLayout.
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

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until the view is added to a parent elsewhere.
   */
  @NonNull
  public static ItemRedpaperConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedpaperConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_redpaper_condition, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedpaperConditionBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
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
    // For example, if ivGift and ivSelect are found but ll_condition is not, id equals
    // R.id.ll_condition here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
