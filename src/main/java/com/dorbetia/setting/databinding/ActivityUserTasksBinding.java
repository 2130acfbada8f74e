/*
 * Wraps the inflated activity_user_tasks layout, whose root is a CoordinatorLayout, with typed
 * references to 16 child views and no included binding. inflate builds the tree and passes it to
 * bind. bind searches for each id in a fixed order and stops at the first one it cannot find,
 * reporting its resource name in a NullPointerException. When every view is present, bind casts
 * the root and passes all views to the private constructor. The public fields are then read by
 * callers, and no other state is kept.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.setting.R;
import com.dorbetia.usertask.widget.NumAnimTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserTasksBinding implements ViewBinding {
  /**
   * The root is not among the public fields and is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FontButton btLogin;

  @NonNull
  public final FontButton btTopLogin;

  @NonNull
  public final CollapsingToolbarLayout collapseActionView;

  @NonNull
  public final FrameLayout flLogin;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llTopCoin;

  @NonNull
  public final MagicIndicator tabType;

  @NonNull
  public final FontTextView tvCoinDetail;

  @NonNull
  public final FontTextView tvCoinUngain;

  /**
   * tvCoins and tvTopCoins share the NumAnimTextView type. Only their ids, looked up in bind, tell
   * them apart.
   */
  @NonNull
  public final NumAnimTextView tvCoins;

  /**
   * The tv prefix does not match the type here: this field is a FontButton, not a FontTextView.
   */
  @NonNull
  public final FontButton tvGainCoin;

  @NonNull
  public final NumAnimTextView tvTopCoins;

  @NonNull
  public final ZPViewPager2 viewPager;

  /**
   * Parameters are positional, and several pairs share a type: btLogin with btTopLogin, flLogin
   * with flTop, and tvCoins with tvTopCoins. Swapping either member of such a pair here or at the
   * call in bind would compile and bind the wrong view.
   */
  private ActivityUserTasksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FontButton btLogin, @NonNull FontButton btTopLogin,
      @NonNull CollapsingToolbarLayout collapseActionView, @NonNull FrameLayout flLogin,
      @NonNull FrameLayout flTop, @NonNull ImageView ivBack, @NonNull LinearLayout llCoin,
      @NonNull LinearLayout llTopCoin, @NonNull MagicIndicator tabType,
      @NonNull FontTextView tvCoinDetail, @NonNull FontTextView tvCoinUngain,
      @NonNull NumAnimTextView tvCoins, @NonNull FontButton tvGainCoin,
      @NonNull NumAnimTextView tvTopCoins, @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btLogin = btLogin;
    this.btTopLogin = btTopLogin;
    this.collapseActionView = collapseActionView;
    this.flLogin = flLogin;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.llCoin = llCoin;
    this.llTopCoin = llTopCoin;
    this.tabType = tabType;
    this.tvCoinDetail = tvCoinDetail;
    this.tvCoinUngain = tvCoinUngain;
    this.tvCoins = tvCoins;
    this.tvGainCoin = tvGainCoin;
    this.tvTopCoins = tvTopCoins;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the inflated root; attaching happens in the next
    // step. Passing attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_user_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserTasksBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The lookup order decides which id gets reported. If bt_login and view_pager are both absent,
    // the break happens with id set to R.id.bt_login, and view_pager is never checked.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bt_login;
      FontButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_top_login;
      FontButton btTopLogin = ViewBindings.findChildViewById(rootView, id);
      if (btTopLogin == null) {
        break missingId;
      }

      id = R.id.collapseActionView;
      CollapsingToolbarLayout collapseActionView = ViewBindings.findChildViewById(rootView, id);
      if (collapseActionView == null) {
        break missingId;
      }

      id = R.id.fl_login;
      FrameLayout flLogin = ViewBindings.findChildViewById(rootView, id);
      if (flLogin == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_top_coin;
      LinearLayout llTopCoin = ViewBindings.findChildViewById(rootView, id);
      if (llTopCoin == null) {
        break missingId;
      }

      id = R.id.tab_type;
      MagicIndicator tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tv_coin_detail;
      FontTextView tvCoinDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDetail == null) {
        break missingId;
      }

      id = R.id.tv_coin_ungain;
      FontTextView tvCoinUngain = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinUngain == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      NumAnimTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_gain_coin;
      FontButton tvGainCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGainCoin == null) {
        break missingId;
      }

      id = R.id.tv_top_coins;
      NumAnimTextView tvTopCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCoins == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all 16 lookups succeed. A layout whose root is not a
      // CoordinatorLayout but has every id therefore fails with a ClassCastException, not the
      // missing-view message.
      return new ActivityUserTasksBinding((CoordinatorLayout) rootView, appBar, btLogin, btTopLogin,
          collapseActionView, flLogin, flTop, ivBack, llCoin, llTopCoin, tabType, tvCoinDetail,
          tvCoinUngain, tvCoins, tvGainCoin, tvTopCoins, viewPager);
    }
    // getResourceName gives the id's package:type/entry name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
