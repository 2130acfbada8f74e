/*
 * Binds the prop item layout: a ConstraintLayout root holding one ImageView and eight
 * FontTextViews, each exposed as a public final field. Both inflate overloads inflate
 * prop_item_layout and hand the root to bind. bind resolves all nine views in one pass and throws
 * with the name of the first view it cannot find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class PropItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView propCost;

  @NonNull
  public final FontTextView propCountDown;

  @NonNull
  public final FontTextView propDesc;

  @NonNull
  public final ImageView propIcon;

  @NonNull
  public final FontTextView propName;

  @NonNull
  public final FontTextView propUsedCondition;

  @NonNull
  public final FontTextView propUsedNum;

  @NonNull
  public final FontTextView tvHasNum;

  @NonNull
  public final FontTextView usePropBtn;

  /**
   * Private, so every instance passes through bind's checks; the root and all fields come from the
   * same inflated tree.
   */
  private PropItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView propCost,
      @NonNull FontTextView propCountDown, @NonNull FontTextView propDesc,
      @NonNull ImageView propIcon, @NonNull FontTextView propName,
      @NonNull FontTextView propUsedCondition, @NonNull FontTextView propUsedNum,
      @NonNull FontTextView tvHasNum, @NonNull FontTextView usePropBtn) {
    this.rootView = rootView;
    this.propCost = propCost;
    this.propCountDown = propCountDown;
    this.propDesc = propDesc;
    this.propIcon = propIcon;
    this.propName = propName;
    this.propUsedCondition = propUsedCondition;
    this.propUsedNum = propUsedNum;
    this.tvHasNum = tvHasNum;
    this.usePropBtn = usePropBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's XML layout params are dropped until a
   * parent applies its own.
   */
  @NonNull
  public static PropItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the layout params fit it. Attach stays false so that inflate
   * returns the root itself, and addView runs afterward only when requested. attachToParent true
   * with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static PropItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prop_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the next ID in id and then looks it up. A null result breaks out of missingId
   * with id still naming that view, so the error reports the earliest missing one in this order.
   * For example, it reports R.id.prop_icon when the three text views before it were found. A root
   * that is not a ConstraintLayout fails at the cast with ClassCastException.
   */
  @NonNull
  public static PropItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prop_cost;
      FontTextView propCost = ViewBindings.findChildViewById(rootView, id);
      if (propCost == null) {
        break missingId;
      }

      id = R.id.prop_count_down;
      FontTextView propCountDown = ViewBindings.findChildViewById(rootView, id);
      if (propCountDown == null) {
        break missingId;
      }

      id = R.id.prop_desc;
      FontTextView propDesc = ViewBindings.findChildViewById(rootView, id);
      if (propDesc == null) {
        break missingId;
      }

      id = R.id.prop_icon;
      ImageView propIcon = ViewBindings.findChildViewById(rootView, id);
      if (propIcon == null) {
        break missingId;
      }

      id = R.id.prop_name;
      FontTextView propName = ViewBindings.findChildViewById(rootView, id);
      if (propName == null) {
        break missingId;
      }

      id = R.id.prop_used_condition;
      FontTextView propUsedCondition = ViewBindings.findChildViewById(rootView, id);
      if (propUsedCondition == null) {
        break missingId;
      }

      id = R.id.prop_used_num;
      FontTextView propUsedNum = ViewBindings.findChildViewById(rootView, id);
      if (propUsedNum == null) {
        break missingId;
      }

      id = R.id.tv_has_num;
      FontTextView tvHasNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHasNum == null) {
        break missingId;
      }

      id = R.id.use_prop_btn;
      FontTextView usePropBtn = ViewBindings.findChildViewById(rootView, id);
      if (usePropBtn == null) {
        break missingId;
      }

      return new PropItemLayoutBinding((ConstraintLayout) rootView, propCost, propCountDown,
          propDesc, propIcon, propName, propUsedCondition, propUsedNum, tvHasNum, usePropBtn);
    }
    // Converts the ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
