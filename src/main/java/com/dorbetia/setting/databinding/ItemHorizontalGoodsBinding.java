/*
 * Binds the item_horizontal_goods layout: a RoundAngleFrameLayout root with three ImageViews, a
 * RoundAngleLinearLayout and seven FontTextViews, each exposed as a final field. Both inflate
 * overloads end in bind, which resolves all eleven children by id in a fixed order and stops at
 * the first one missing by throwing. Because construction happens only through bind, any binding a
 * caller holds has every view present, and its fields never change afterwards.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.RoundAngleFrameLayout;
import com.dorbetia.live.base.widget.round.RoundAngleLinearLayout;
import com.dorbetia.setting.R;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class ItemHorizontalGoodsBinding implements ViewBinding {
  @NonNull
  private final RoundAngleFrameLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final RoundAngleLinearLayout llBuy;

  @NonNull
  public final FontTextView tvBuy;

  @NonNull
  public final FontTextView tvDiscountPrice;

  @NonNull
  public final FontTextView tvGoodsName;

  @NonNull
  public final FontTextView tvMark;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvProgress;

  @NonNull
  public final FontTextView tvThreshold;

  /**
   * The parameter order here defines how bind's arguments map to fields. Seven of them are
   * FontTextView, so a mismatch would compile and bind the wrong text view to a field.
   */
  private ItemHorizontalGoodsBinding(@NonNull RoundAngleFrameLayout rootView,
      @NonNull ImageView ivCoin, @NonNull ImageView ivExplain, @NonNull ImageView ivGoods,
      @NonNull RoundAngleLinearLayout llBuy, @NonNull FontTextView tvBuy,
      @NonNull FontTextView tvDiscountPrice, @NonNull FontTextView tvGoodsName,
      @NonNull FontTextView tvMark, @NonNull FontTextView tvPrice,
      @NonNull FontTextView tvProgress, @NonNull FontTextView tvThreshold) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivExplain = ivExplain;
    this.ivGoods = ivGoods;
    this.llBuy = llBuy;
    this.tvBuy = tvBuy;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvMark = tvMark;
    this.tvPrice = tvPrice;
    this.tvProgress = tvProgress;
    this.tvThreshold = tvThreshold;
  }

  @Override
  @NonNull
  public RoundAngleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no LayoutParams from its layout attributes until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below rather than by the inflater. A non-null parent
    // still supplies the LayoutParams type, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_horizontal_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id before searching, so after a break id holds the identifier that was not
      // found. Lookups run from iv_coin through tv_threshold, and every later one is skipped once
      // a break happens.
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

      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      RoundAngleLinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      FontTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      FontTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      FontTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // Example: if every view except tv_mark exists, the seven earlier lookups succeed, this one
      // returns null, id stays R.id.tv_mark, and tv_price, tv_progress and tv_threshold are never
      // searched.
      id = R.id.tv_mark;
      FontTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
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

      id = R.id.tv_threshold;
      FontTextView tvThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvThreshold == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RoundAngleFrameLayout.
      // The argument order has to follow the constructor's parameter list exactly.
      return new ItemHorizontalGoodsBinding((RoundAngleFrameLayout) rootView, ivCoin, ivExplain,
          ivGoods, llBuy, tvBuy, tvDiscountPrice, tvGoodsName, tvMark, tvPrice, tvProgress,
          tvThreshold);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
