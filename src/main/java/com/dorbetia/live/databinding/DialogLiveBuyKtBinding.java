/*
 * Binds the Kotlin-variant purchase dialog layout: a ConstraintLayout root plus nineteen required
 * descendants, and itemView, which is the root itself rather than a looked-up child. inflate
 * inflates R.layout.dialog_live_buy_kt and passes the root to bind. bind resolves each descendant
 * in a fixed order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing ID. Custom widgets such as NavigationBar,
 * PayWayViewHorizontal and PayInfoLayout are bound by their concrete types, so the layout must
 * declare exactly those classes or subclasses.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.widget.pay.PayInfoLayout;
import com.dorbetia.live.widget.pay.PayWayViewHorizontal;

public final class DialogLiveBuyKtBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object as itemView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnBuyGift;

  @NonNull
  public final ConstraintLayout clFirstBuy;

  /**
   * Not a child lookup: bind assigns the cast root here, so itemView and getRoot() always refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivFirstBuy;

  @NonNull
  public final ConstraintLayout layoutBuyBottom;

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
  public final NestedScrollView scrollView;

  /**
   * Declared as plain View, so any view class placed under the space ID satisfies the check.
   */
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
   * Private; bind is the only caller, and it passes the root twice, as rootView and as itemView.
   */
  private DialogLiveBuyKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnBuyGift, @NonNull ConstraintLayout clFirstBuy,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivFirstBuy, @NonNull ConstraintLayout layoutBuyBottom,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llGooglePay,
      @NonNull LinearLayout llPayWay, @NonNull PayWayViewHorizontal payWayView,
      @NonNull PayInfoLayout paytInfoLayout, @NonNull NestedScrollView scrollView,
      @NonNull View space, @NonNull NavigationBar toolbar, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvDiamonds, @NonNull FontTextView tvDiamondsStr,
      @NonNull FontTextView tvFirstBuy, @NonNull FontTextView tvPayWay, @NonNull View viewBottom) {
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

  @NonNull
  public static DialogLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller is expected to use
    // getRoot() to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater so the returned view is the
    // layout's own root; attaching, if requested, happens through addView afterwards.
    View root = inflater.inflate(R.layout.dialog_live_buy_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBuyKtBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is updated before each findChildViewById call, so a break leaves the ID of the view that
    // was not found. No id is set for itemView, which needs no lookup.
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

      // Taken from the root rather than searched for, so there is no missing-ID path for this
      // field. The cast requires the root to be a ConstraintLayout, which the return below also
      // relies on.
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
      ConstraintLayout layoutBuyBottom = ViewBindings.findChildViewById(rootView, id);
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
      // The generic lookup result is cast to PayWayViewHorizontal on assignment; if the view under
      // this ID has a different class, a ClassCastException is thrown here instead of the
      // missing-view error.
      PayWayViewHorizontal payWayView = ViewBindings.findChildViewById(rootView, id);
      if (payWayView == null) {
        break missingId;
      }

      id = R.id.paytInfoLayout;
      PayInfoLayout paytInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paytInfoLayout == null) {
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
      // Bound as NavigationBar; the layout must declare that class, or a subclass of it, under
      // this ID.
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

      // Last of the nineteen lookups; reaching the return means every required descendant was
      // found.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView is cast again here, and itemView already holds the same object, so both
      // constructor arguments are identical.
      return new DialogLiveBuyKtBinding((ConstraintLayout) rootView, btnBuyGift, clFirstBuy,
          itemView, ivDiamond, ivFirstBuy, layoutBuyBottom, llContent, llGooglePay, llPayWay,
          payWayView, paytInfoLayout, scrollView, space, toolbar, tvDesc, tvDiamonds,
          tvDiamondsStr, tvFirstBuy, tvPayWay, viewBottom);
    }
    // Reached only through a break. Resources.getResourceName renders the ID as package:type/name
    // for the exception message, and a null result from any of the nineteen lookups ends here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
