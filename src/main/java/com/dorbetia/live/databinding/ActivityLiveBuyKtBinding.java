/*
 * Binds a ConstraintLayout-rooted purchase screen to eighteen public view fields: header,
 * first-buy area, pay-way and pay-info views, scroll view, navigation bar and bottom bar. Callers
 * get an instance through an inflate overload, which inflates detached and hands the root to bind,
 * or by calling bind on an existing view. bind searches seventeen children by id in a fixed order
 * and fills rootLayout by casting the root instead of searching. The constructor runs only when
 * every search has succeeded.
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
import com.dorbetia.live.widget.pay.PayWayView;

/**
 * Holds the views of the activity_live_buy_kt_live layout: the live module's activity_live_buy_kt,
 * whose name the pay module's layout takes, with the live module's pay views. rootLayout and
 * rootView are the same ConstraintLayout object.
 */
public final class ActivityLiveBuyKtBinding implements ViewBinding {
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
  public final LinearLayout llBottom;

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
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Here toolbar is a NavigationBar view found and cast like any other child, not a nested
   * binding.
   */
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
   * Private, so bind is the only way to build an instance; it stores each argument as given, and
   * its parameter order is the order bind passes them in.
   */
  private ActivityLiveBuyKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnBuyGift, @NonNull ConstraintLayout clFirstBuy,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivFirstBuy,
      @NonNull ImageView ivHead, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBuyFaqContainer, @NonNull LinearLayout llGooglePay,
      @NonNull LinearLayout llTopDetail, @NonNull PayWayView payWayView,
      @NonNull PayInfoLayout paytInfoLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull NavigationBar toolbar,
      @NonNull FontTextView tvDiamonds2, @NonNull FontTextView tvFirstBuy,
      @NonNull FontTextView tvPayWay, @NonNull FontTextView tvRule1) {
    this.rootView = rootView;
    this.btnBuyGift = btnBuyGift;
    this.clFirstBuy = clFirstBuy;
    this.clHeader = clHeader;
    this.ivFirstBuy = ivFirstBuy;
    this.ivHead = ivHead;
    this.llBottom = llBottom;
    this.llBuyFaqContainer = llBuyFaqContainer;
    this.llGooglePay = llGooglePay;
    this.llTopDetail = llTopDetail;
    this.payWayView = payWayView;
    this.paytInfoLayout = paytInfoLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvDiamonds2 = tvDiamonds2;
    this.tvFirstBuy = tvFirstBuy;
    this.tvPayWay = tvPayWay;
    this.tvRule1 = tvRule1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_live_buy_kt_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBuyKtBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and can be
    // named below.
    int id;
    // Each step assigns id, searches, and breaks on null, so later views are not searched. For
    // example, if ll_google_pay is missing, the seven lookups before it succeed, and the exception
    // names ll_google_pay.
    missingId: {
      id = R.id.btn_buy_gift;
      // findChildViewById looks only among rootView's children; a view of a different class under
      // this id throws ClassCastException on assignment.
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      // Taken by casting rather than lookup, because findChildViewById never returns the root
      // itself. A root that is not a ConstraintLayout throws ClassCastException here, before
      // scrollView is searched, and this step never breaks out of the block.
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

      // Reached only when all seventeen lookups returned non-null; the arguments must follow the
      // constructor's parameter order exactly, since several share a type and a swap would still
      // compile.
      return new ActivityLiveBuyKtBinding((ConstraintLayout) rootView, btnBuyGift, clFirstBuy,
          clHeader, ivFirstBuy, ivHead, llBottom, llBuyFaqContainer, llGooglePay, llTopDetail,
          payWayView, paytInfoLayout, rootLayout, scrollView, toolbar, tvDiamonds2, tvFirstBuy,
          tvPayWay, tvRule1);
    }
    // Only reached via a break; id still holds the value assigned just before the failed search,
    // so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
