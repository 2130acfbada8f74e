/*
 * Binds the dialog_diamond_not_enough layout to typed references: a ConstraintLayout root plus six
 * child views. Both inflate overloads end in bind, and bind can also take a view inflated
 * elsewhere. bind looks up every child id and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding holds no null view.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogDiamondNotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutDiamondBuy;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final LiveButton tvCharge;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private DialogDiamondNotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutDiamondBuy, @NonNull FontTextView tvCancel,
      @NonNull LiveButton tvCharge, @NonNull FontTextView tvMessage, @NonNull FontTextView tvPrice,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.layoutDiamondBuy = layoutDiamondBuy;
    this.tvCancel = tvCancel;
    this.tvCharge = tvCharge;
    this.tvMessage = tvMessage;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiamondNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot stays
    // false. Attaching happens in addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_diamond_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondNotEnoughBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed. If
    // tv_price were absent, the four earlier lookups would pass and the error would name tv_price.
    missingId: {
      id = R.id.layout_diamond_buy;
      LinearLayout layoutDiamondBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiamondBuy == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      LiveButton tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException even
      // though all six lookups passed.
      return new DialogDiamondNotEnoughBinding((ConstraintLayout) rootView, layoutDiamondBuy,
          tvCancel, tvCharge, tvMessage, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
