package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzMp4View;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.million.R;
import com.dorbetia.million.widget.PathAnimView;
import com.dorbetia.million.widget.SlideFrameLayout;
import com.dorbetia.million.widget.coverflow.RecyclerCoverFlow;
import com.dorbetia.opengl3d.ModelTextureView;

public final class ActivityLantarexCarShowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bgPrice;

  @NonNull
  public final FontTextView btBackFirst;

  @NonNull
  public final RecyclerCoverFlow coverFlow;

  @NonNull
  public final FrameLayout flFirstAnim;

  @NonNull
  public final FrameLayout flTwoView;

  @NonNull
  public final ModelTextureView glSurface;

  @NonNull
  public final BzMp4View goldAnim;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarArrowLeft;

  @NonNull
  public final ImageView ivCarArrowRight;

  @NonNull
  public final ImageView ivCarName;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSurfaceBackup;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final CoordinatorLayout layoutRoot;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llPirce;

  @NonNull
  public final LinearLayout modelLoading;

  @NonNull
  public final PathAnimView pathDesc;

  @NonNull
  public final PathAnimView pathPrice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SlideFrameLayout slfDesc;

  @NonNull
  public final SlideFrameLayout slfPrice;

  @NonNull
  public final FontTextView tvBuyInfo;

  @NonNull
  public final FontTextView tvFirst;

  @NonNull
  public final FontTextView tvGainInfo;

  @NonNull
  public final FontTextView tvPriceDesc;

  @NonNull
  public final FontTextView tvRank;

  @NonNull
  public final FontTextView tvShare;

  @NonNull
  public final BzMp4View viewAnim1;

  @NonNull
  public final View viewBg;

  @NonNull
  public final BzMp4View viewFirstAnim;

  private ActivityLantarexCarShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bgPrice, @NonNull FontTextView btBackFirst,
      @NonNull RecyclerCoverFlow coverFlow, @NonNull FrameLayout flFirstAnim,
      @NonNull FrameLayout flTwoView, @NonNull ModelTextureView glSurface,
      @NonNull BzMp4View goldAnim, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivCarArrowLeft, @NonNull ImageView ivCarArrowRight,
      @NonNull ImageView ivCarName, @NonNull ImageView ivFirst, @NonNull ImageView ivSurfaceBackup,
      @NonNull ImageView ivTop, @NonNull CoordinatorLayout layoutRoot,
      @NonNull CommonStateLayout layoutState, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llPirce,
      @NonNull LinearLayout modelLoading, @NonNull PathAnimView pathDesc,
      @NonNull PathAnimView pathPrice, @NonNull NestedScrollView scrollView,
      @NonNull SlideFrameLayout slfDesc, @NonNull SlideFrameLayout slfPrice,
      @NonNull FontTextView tvBuyInfo, @NonNull FontTextView tvFirst,
      @NonNull FontTextView tvGainInfo, @NonNull FontTextView tvPriceDesc,
      @NonNull FontTextView tvRank, @NonNull FontTextView tvShare, @NonNull BzMp4View viewAnim1,
      @NonNull View viewBg, @NonNull BzMp4View viewFirstAnim) {
    this.rootView = rootView;
    this.bgPrice = bgPrice;
    this.btBackFirst = btBackFirst;
    this.coverFlow = coverFlow;
    this.flFirstAnim = flFirstAnim;
    this.flTwoView = flTwoView;
    this.glSurface = glSurface;
    this.goldAnim = goldAnim;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCarArrowLeft = ivCarArrowLeft;
    this.ivCarArrowRight = ivCarArrowRight;
    this.ivCarName = ivCarName;
    this.ivFirst = ivFirst;
    this.ivSurfaceBackup = ivSurfaceBackup;
    this.ivTop = ivTop;
    this.layoutRoot = layoutRoot;
    this.layoutState = layoutState;
    this.llAction = llAction;
    this.llEmpty = llEmpty;
    this.llPirce = llPirce;
    this.modelLoading = modelLoading;
    this.pathDesc = pathDesc;
    this.pathPrice = pathPrice;
    this.scrollView = scrollView;
    this.slfDesc = slfDesc;
    this.slfPrice = slfPrice;
    this.tvBuyInfo = tvBuyInfo;
    this.tvFirst = tvFirst;
    this.tvGainInfo = tvGainInfo;
    this.tvPriceDesc = tvPriceDesc;
    this.tvRank = tvRank;
    this.tvShare = tvShare;
    this.viewAnim1 = viewAnim1;
    this.viewBg = viewBg;
    this.viewFirstAnim = viewFirstAnim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLantarexCarShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLantarexCarShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lantarex_car_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLantarexCarShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_price;
      LinearLayout bgPrice = ViewBindings.findChildViewById(rootView, id);
      if (bgPrice == null) {
        break missingId;
      }

      id = R.id.bt_back_first;
      FontTextView btBackFirst = ViewBindings.findChildViewById(rootView, id);
      if (btBackFirst == null) {
        break missingId;
      }

      id = R.id.cover_flow;
      RecyclerCoverFlow coverFlow = ViewBindings.findChildViewById(rootView, id);
      if (coverFlow == null) {
        break missingId;
      }

      id = R.id.fl_first_anim;
      FrameLayout flFirstAnim = ViewBindings.findChildViewById(rootView, id);
      if (flFirstAnim == null) {
        break missingId;
      }

      id = R.id.fl_two_view;
      FrameLayout flTwoView = ViewBindings.findChildViewById(rootView, id);
      if (flTwoView == null) {
        break missingId;
      }

      id = R.id.gl_surface;
      ModelTextureView glSurface = ViewBindings.findChildViewById(rootView, id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.gold_anim;
      BzMp4View goldAnim = ViewBindings.findChildViewById(rootView, id);
      if (goldAnim == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_car_arrow_left;
      ImageView ivCarArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCarArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_car_arrow_right;
      ImageView ivCarArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCarArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_car_name;
      ImageView ivCarName = ViewBindings.findChildViewById(rootView, id);
      if (ivCarName == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_surface_backup;
      ImageView ivSurfaceBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivSurfaceBackup == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_pirce;
      LinearLayout llPirce = ViewBindings.findChildViewById(rootView, id);
      if (llPirce == null) {
        break missingId;
      }

      id = R.id.model_loading;
      LinearLayout modelLoading = ViewBindings.findChildViewById(rootView, id);
      if (modelLoading == null) {
        break missingId;
      }

      id = R.id.path_desc;
      PathAnimView pathDesc = ViewBindings.findChildViewById(rootView, id);
      if (pathDesc == null) {
        break missingId;
      }

      id = R.id.path_price;
      PathAnimView pathPrice = ViewBindings.findChildViewById(rootView, id);
      if (pathPrice == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slf_desc;
      SlideFrameLayout slfDesc = ViewBindings.findChildViewById(rootView, id);
      if (slfDesc == null) {
        break missingId;
      }

      id = R.id.slf_price;
      SlideFrameLayout slfPrice = ViewBindings.findChildViewById(rootView, id);
      if (slfPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_info;
      FontTextView tvBuyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyInfo == null) {
        break missingId;
      }

      id = R.id.tv_first;
      FontTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_gain_info;
      FontTextView tvGainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGainInfo == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      FontTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      FontTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_share;
      FontTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_anim1;
      BzMp4View viewAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (viewAnim1 == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_first_anim;
      BzMp4View viewFirstAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstAnim == null) {
        break missingId;
      }

      return new ActivityLantarexCarShowBinding((CoordinatorLayout) rootView, bgPrice, btBackFirst,
          coverFlow, flFirstAnim, flTwoView, glSurface, goldAnim, ivAvatar, ivBack, ivCarArrowLeft,
          ivCarArrowRight, ivCarName, ivFirst, ivSurfaceBackup, ivTop, layoutRoot, layoutState,
          llAction, llEmpty, llPirce, modelLoading, pathDesc, pathPrice, scrollView, slfDesc,
          slfPrice, tvBuyInfo, tvFirst, tvGainInfo, tvPriceDesc, tvRank, tvShare, viewAnim1, viewBg,
          viewFirstAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
