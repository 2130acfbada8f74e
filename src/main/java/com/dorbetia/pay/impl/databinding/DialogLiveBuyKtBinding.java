/*
 * Binds the views of the dialog_live_buy_kt layout to typed final fields so callers can reach them
 * without repeated lookups. Callers use one of the two inflate methods, which inflate the layout
 * and pass the root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up each required child by id in a fixed order and builds the object only when every child
 * is found. The first missing child aborts with a NullPointerException naming its id. The root
 * must be a ConstraintLayout, and it fills both rootView and itemView.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.pay.impl.R;
import com.dorbetia.pay.recharge.RechargePolicyView;
import com.dorbetia.pay.widget.pay.PayInfoLayout;
import com.dorbetia.pay.widget.pay.PayWayViewHorizontal;

public final class DialogLiveBuyKtBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same object as itemView, because bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnBuyGift;

  @NonNull
  public final ConstraintLayout clFirstBuy;

  /**
   * Not looked up as a child: bind casts the root itself into this field, so it is the same view
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivFirstBuy;

  @NonNull
  public final LinearLayout layoutBuyBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGooglePay;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final PayWayViewHorizontal payWayView;

  @NonNull
  public final PayInfoLayout paytInfoLayout;

  @NonNull
  public final RechargePolicyView rechargePolicyView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final NavigationBar toolbar;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvDiamonds;

  @NonNull
  public final FontTextView tvDiamondsStr;

  @NonNull
  public final FontTextView tvFirstBuy;

  @NonNull
  public final FontTextView tvPayWay;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The public fields can therefore be used without null checks.
   */
  private DialogLiveBuyKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnBuyGift, @NonNull ConstraintLayout clFirstBuy,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivFirstBuy, @NonNull LinearLayout layoutBuyBottom,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llGooglePay,
      @NonNull LinearLayout llPayWay, @NonNull PayWayViewHorizontal payWayView,
      @NonNull PayInfoLayout paytInfoLayout, @NonNull RechargePolicyView rechargePolicyView,
      @NonNull NestedScrollView scrollView, @NonNull View space, @NonNull NavigationBar toolbar,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvDiamonds,
      @NonNull FontTextView tvDiamondsStr, @NonNull FontTextView tvFirstBuy,
      @NonNull FontTextView tvPayWay, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.btnBuyGift = btnBuyGift;
    this.clFirstBuy = clFirstBuy;
    this.itemView = itemView;
    this.ivDiamond = ivDiamond;
    this.ivFirstBuy = ivFirstBuy;
    this.layoutBuyBottom = layoutBuyBottom;
    this.llContent = llContent;
    this.llGooglePay = llGooglePay;
    this.llPayWay = llPayWay;
    this.payWayView = payWayView;
    this.paytInfoLayout = paytInfoLayout;
    this.rechargePolicyView = rechargePolicyView;
    this.scrollView = scrollView;
    this.space = space;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvDiamonds = tvDiamonds;
    this.tvDiamondsStr = tvDiamondsStr;
    this.tvFirstBuy = tvFirstBuy;
    this.tvPayWay = tvPayWay;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached. The caller adds the returned root wherever it is needed.
   */
  @NonNull
  public static DialogLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static DialogLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but attaching
    // is always false here and is done by hand below. Passing true would make inflate return the
    // parent instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_live_buy_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning null when any required child is absent. For
   * example, if tv_desc is missing but every view checked before it exists, id still holds
   * R.id.tv_desc at the break, and that name goes into the message.
   */
  @NonNull
  public static DialogLiveBuyKtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below, with id set
    // to the view that failed. Reaching the return inside the block skips that path.
    missingId: {
      id = R.id.btn_buy_gift;
      FontTextView btnBuyGift = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyGift == null) {
        break missingId;
      }

      id = R.id.cl_first_buy;
      ConstraintLayout clFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (clFirstBuy == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because a child lookup does not examine the
      // root view itself. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_first_buy;
      ImageView ivFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBuy == null) {
        break missingId;
      }

      id = R.id.layout_buy_bottom;
      LinearLayout layoutBuyBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_google_pay;
      LinearLayout llGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (llGooglePay == null) {
        break missingId;
      }

      id = R.id.ll_pay_way;
      LinearLayout llPayWay = ViewBindings.findChildViewById(rootView, id);
      if (llPayWay == null) {
        break missingId;
      }

      id = R.id.payWayView;
      PayWayViewHorizontal payWayView = ViewBindings.findChildViewById(rootView, id);
      if (payWayView == null) {
        break missingId;
      }

      id = R.id.paytInfoLayout;
      PayInfoLayout paytInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paytInfoLayout == null) {
        break missingId;
      }

      id = R.id.rechargePolicyView;
      RechargePolicyView rechargePolicyView = ViewBindings.findChildViewById(rootView, id);
      if (rechargePolicyView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavigationBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      FontTextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_str;
      FontTextView tvDiamondsStr = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsStr == null) {
        break missingId;
      }

      id = R.id.tv_first_buy;
      FontTextView tvFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBuy == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      FontTextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as itemView, so both
      // fields refer to one view.
      return new DialogLiveBuyKtBinding((ConstraintLayout) rootView, btnBuyGift, clFirstBuy, itemView,
          ivDiamond, ivFirstBuy, layoutBuyBottom, llContent, llGooglePay, llPayWay, payWayView,
          paytInfoLayout, rechargePolicyView, scrollView, space, toolbar, tvDesc, tvDiamonds,
          tvDiamondsStr, tvFirstBuy, tvPayWay, viewBottom);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
