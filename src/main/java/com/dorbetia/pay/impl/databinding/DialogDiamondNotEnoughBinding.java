/*
 * Binds the dialog_diamond_not_enough layout's title, message, price, cancel and charge views,
 * along with a buy row, to final fields under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind looks up six ids in a fixed order and calls the private
 * constructor only when every one is found. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

/**
 * Each public field is final and set once in the constructor, so a binding keeps the views found
 * at bind time.
 */
public final class DialogDiamondNotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutDiamondBuy;

  @NonNull
  public final FontTextView tvCancel;

  /**
   * Typed as LiveButton rather than a font text view; bind assigns the tv_charge view to this
   * type, so the layout's view under that id must be a LiveButton or a subclass of it.
   */
  @NonNull
  public final LiveButton tvCharge;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so construction goes only through bind's lookups.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the ConstraintLayout root; returning the
    // parent instead would make the cast in bind fail.
    View root = inflater.inflate(R.layout.dialog_diamond_not_enough, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondNotEnoughBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first. For example, if both layout_diamond_buy and tv_price are missing, the error
      // names only layout_diamond_buy.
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

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout then
      // throws ClassCastException at this cast.
      return new DialogDiamondNotEnoughBinding((ConstraintLayout) rootView, layoutDiamondBuy,
          tvCancel, tvCharge, tvMessage, tvPrice, tvTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
