/*
 * Binds the views of the activity_live_buy_kt layout to typed, final fields so that callers reach
 * them without repeated id lookups. A caller gets an instance from inflate, which builds the view
 * tree and passes its root to bind, or calls bind directly on a tree it already inflated. bind
 * finds each required id in a fixed order and calls the private constructor only after all of them
 * are found. Because of that order, a returned instance has every field filled, and it keeps the
 * same views for its whole life.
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
import com.dorbetia.pay.widget.pay.PayWayView;

/**
 * Holds one reference per required view plus the root; rootLayout and the private rootView point
 * at the same ConstraintLayout object because bind fills both from the one root argument.
 */
public final class ActivityLiveBuyKtBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnBuyGift;

  @NonNull
  public final ConstraintLayout clFirstBuy;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivFirstBuy;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout llBuyFaqContainer;

  @NonNull
  public final LinearLayout llGooglePay;

  @NonNull
  public final LinearLayout llTopDetail;

  @NonNull
  public final PayWayView payWayView;

  @NonNull
  public final PayInfoLayout paytInfoLayout;

  @NonNull
  public final RechargePolicyView rechargePolicyView;

  /**
   * Not a child view: bind fills it by casting the root itself, so it is never looked up by id and
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NavigationBar toolbar;

  @NonNull
  public final FontTextView tvDiamonds2;

  @NonNull
  public final FontTextView tvFirstBuy;

  @NonNull
  public final FontTextView tvPayWay;

  @NonNull
  public final FontTextView tvRule1;

  /**
   * Private, so instances come only from bind after every lookup succeeded; it stores the
   * arguments as given and checks none of them.
   */
  private ActivityLiveBuyKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnBuyGift, @NonNull ConstraintLayout clFirstBuy,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivFirstBuy, @NonNull ImageView ivHead,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout llBuyFaqContainer,
      @NonNull LinearLayout llGooglePay, @NonNull LinearLayout llTopDetail,
      @NonNull PayWayView payWayView, @NonNull PayInfoLayout paytInfoLayout,
      @NonNull RechargePolicyView rechargePolicyView, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull NavigationBar toolbar,
      @NonNull FontTextView tvDiamonds2, @NonNull FontTextView tvFirstBuy,
      @NonNull FontTextView tvPayWay, @NonNull FontTextView tvRule1) {
    this.rootView = rootView;
    this.btnBuyGift = btnBuyGift;
    this.clFirstBuy = clFirstBuy;
    this.clHeader = clHeader;
    this.ivFirstBuy = ivFirstBuy;
    this.ivHead = ivHead;
    this.layoutBottom = layoutBottom;
    this.llBuyFaqContainer = llBuyFaqContainer;
    this.llGooglePay = llGooglePay;
    this.llTopDetail = llTopDetail;
    this.payWayView = payWayView;
    this.paytInfoLayout = paytInfoLayout;
    this.rechargePolicyView = rechargePolicyView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvDiamonds2 = tvDiamonds2;
    this.tvFirstBuy = tvFirstBuy;
    this.tvPayWay = tvPayWay;
    this.tvRule1 = tvRule1;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params built by
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build the root's layout params, and
    // attaching is always false here. If the inflater attached the root, inflate would return the
    // parent, and bind would then run on the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_live_buy_kt, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent makes this line throw
      // NullPointerException after the inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 18 ids in the order written and stops at the first one that is not found. For
   * example, if both iv_head and toolbar are absent, the error names only iv_head, because the
   * search never reaches toolbar.
   */
  @NonNull
  public static ActivityLiveBuyKtBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_buy_gift;
      // The lookup's result is taken as the declared type, so a view of an unrelated class under
      // this id fails here with ClassCastException rather than being reported as missing.
      FontTextView btnBuyGift = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyGift == null) {
        break missingId;
      }

      id = R.id.cl_first_buy;
      ConstraintLayout clFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (clFirstBuy == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_first_buy;
      ImageView ivFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBuy == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_buy_faq_container;
      LinearLayout llBuyFaqContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBuyFaqContainer == null) {
        break missingId;
      }

      id = R.id.ll_google_pay;
      LinearLayout llGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (llGooglePay == null) {
        break missingId;
      }

      id = R.id.ll_top_detail;
      LinearLayout llTopDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTopDetail == null) {
        break missingId;
      }

      id = R.id.payWayView;
      PayWayView payWayView = ViewBindings.findChildViewById(rootView, id);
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

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, before any
      // of the later ids such as scrollView are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavigationBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_2;
      FontTextView tvDiamonds2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds2 == null) {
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

      id = R.id.tv_rule_1;
      FontTextView tvRule1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule1 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the same root object goes in twice,
      // as rootView and as rootLayout.
      return new ActivityLiveBuyKtBinding((ConstraintLayout) rootView, btnBuyGift, clFirstBuy,
          clHeader, ivFirstBuy, ivHead, layoutBottom, llBuyFaqContainer, llGooglePay, llTopDetail,
          payWayView, paytInfoLayout, rechargePolicyView, rootLayout, scrollView, toolbar,
          tvDiamonds2, tvFirstBuy, tvPayWay, tvRule1);
    }
    // Reached only through a break, with id holding the id whose lookup failed. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, keeps every public field
    // non-null in any instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
