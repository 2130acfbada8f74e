/*
 * Binds item_vertical_goods, a ConstraintLayout root holding thirteen required child views of
 * FrameLayout, ImageView, RoundAngleLinearLayout, LinearLayout and FontTextView types. Data flows
 * one way: inflate builds the view tree, bind finds each child by ID beneath the root, and the
 * private constructor stores the results in final fields. Nothing is shared between instances.
 * Each binding belongs to the one view tree it was built from, and it fails at bind time instead
 * of leaving a null field for later.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.RoundAngleLinearLayout;
import com.dorbetia.setting.R;

/**
 * 垂直物品列表Item视图
 */
public final class ItemVerticalGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundAngleLinearLayout llBuy;

  @NonNull
  public final LinearLayout llExplain;

  @NonNull
  public final FontTextView tvBuy;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvDiscountPrice;

  @NonNull
  public final FontTextView tvMark;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvProgress;

  /**
   * Only bind calls this, and only after all thirteen lookups succeeded, so no field of a
   * constructed binding is ever null.
   */
  private ItemVerticalGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBuy,
      @NonNull ImageView ivCoin, @NonNull ImageView ivExplain, @NonNull ImageView ivIcon,
      @NonNull RoundAngleLinearLayout llBuy, @NonNull LinearLayout llExplain,
      @NonNull FontTextView tvBuy, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvDiscountPrice, @NonNull FontTextView tvMark,
      @NonNull FontTextView tvName, @NonNull FontTextView tvPrice,
      @NonNull FontTextView tvProgress) {
    this.rootView = rootView;
    this.flBuy = flBuy;
    this.ivCoin = ivCoin;
    this.ivExplain = ivExplain;
    this.ivIcon = ivIcon;
    this.llBuy = llBuy;
    this.llExplain = llExplain;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent given but attach false, so the root gets layout params suited to
   * parent. It is added only when attachToParent is true, which then needs a non-null parent or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ItemVerticalGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vertical_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each failure breaks out with id still set to the ID that
    // failed, so later views are never searched. For example, if tv_mark is missing, the nine
    // lookups from fl_buy through tv_discount_price succeed, id is R.id.tv_mark, and the thrown
    // message names tv_mark.
    missingId: {
      id = R.id.fl_buy;
      FrameLayout flBuy = ViewBindings.findChildViewById(rootView, id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      // findChildViewById is generic, so the type is checked when its result is assigned. A view
      // under ll_buy that is not a RoundAngleLinearLayout fails here with ClassCastException, not
      // a missing-view error, and the same holds for every other lookup.
      RoundAngleLinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_explain;
      LinearLayout llExplain = ViewBindings.findChildViewById(rootView, id);
      if (llExplain == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      FontTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      FontTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      FontTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      FontTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      // Constructor argument order must match the parameter list, since several adjacent
      // parameters share the FontTextView type and a swap would still compile.
      return new ItemVerticalGoodsBinding((ConstraintLayout) rootView, flBuy, ivCoin, ivExplain,
          ivIcon, llBuy, llExplain, tvBuy, tvDesc, tvDiscountPrice, tvMark, tvName, tvPrice,
          tvProgress);
    }
    // Reached only through a break, so id is always a real ID that failed, and getResourceName
    // turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
