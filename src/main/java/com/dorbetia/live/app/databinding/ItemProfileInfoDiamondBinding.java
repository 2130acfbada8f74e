/*
 * Binds the six children of the item_profile_info_diamond layout (two FrameLayouts, two
 * LinearLayouts and two FontTextViews) to final fields. It can be used on its own through inflate,
 * and it is also the nested binding inside ItemProfileInfoBinding, whose bind passes it the
 * included view. In either path, bind here checks the ids in order and throws on the first absent
 * one.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemProfileInfoDiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDiamondBalance;

  @NonNull
  public final FrameLayout flLiveProfit;

  @NonNull
  public final LinearLayout llDiamondBalance;

  @NonNull
  public final LinearLayout llLiveProfit;

  @NonNull
  public final FontTextView tvDiamondBalanceCount;

  @NonNull
  public final FontTextView tvLiveProfitCount;

  /**
   * Private, so instances come only from bind, and all six references are known to be non-null.
   */
  private ItemProfileInfoDiamondBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDiamondBalance, @NonNull FrameLayout flLiveProfit,
      @NonNull LinearLayout llDiamondBalance, @NonNull LinearLayout llLiveProfit,
      @NonNull FontTextView tvDiamondBalanceCount, @NonNull FontTextView tvLiveProfitCount) {
    this.rootView = rootView;
    this.flDiamondBalance = flDiamondBalance;
    this.flLiveProfit = flLiveProfit;
    this.llDiamondBalance = llDiamondBalance;
    this.llLiveProfit = llLiveProfit;
    this.tvDiamondBalanceCount = tvDiamondBalanceCount;
    this.tvLiveProfitCount = tvLiveProfitCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInfoDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileInfoDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_info_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInfoDiamondBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the first missing child. With
    // fl_live_profit absent, the message names it and nothing later is examined.
    missingId: {
      id = R.id.fl_diamond_balance;
      FrameLayout flDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (flDiamondBalance == null) {
        break missingId;
      }

      id = R.id.fl_live_profit;
      FrameLayout flLiveProfit = ViewBindings.findChildViewById(rootView, id);
      if (flLiveProfit == null) {
        break missingId;
      }

      id = R.id.ll_diamond_balance;
      LinearLayout llDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondBalance == null) {
        break missingId;
      }

      id = R.id.ll_live_profit;
      LinearLayout llLiveProfit = ViewBindings.findChildViewById(rootView, id);
      if (llLiveProfit == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance_count;
      FontTextView tvDiamondBalanceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalanceCount == null) {
        break missingId;
      }

      id = R.id.tv_live_profit_count;
      FontTextView tvLiveProfitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProfitCount == null) {
        break missingId;
      }

      // When bound through ItemProfileInfoBinding, rootView is the included view found under
      // cl_profit_diamond, so that view must itself be a LinearLayout or this cast fails.
      return new ItemProfileInfoDiamondBinding((LinearLayout) rootView, flDiamondBalance,
          flLiveProfit, llDiamondBalance, llLiveProfit, tvDiamondBalanceCount, tvLiveProfitCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
