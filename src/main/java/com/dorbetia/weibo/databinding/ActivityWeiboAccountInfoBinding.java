package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.weibo.R;

public final class ActivityWeiboAccountInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final FrameLayout containerSend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final CommonStateLayout layoutStateFull;

  @NonNull
  public final LoadMoreRecyclerView rvList;

  @NonNull
  public final Space spaceState;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final FontTextView tvTitle;

  private ActivityWeiboAccountInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnSend,
      @NonNull ConstraintLayout clCenter, @NonNull FrameLayout containerSend,
      @NonNull ImageView ivBack, @NonNull ImageView ivFollow, @NonNull ImageView ivMore,
      @NonNull CommonStateLayout layoutState, @NonNull CommonStateLayout layoutStateFull,
      @NonNull LoadMoreRecyclerView rvList, @NonNull Space spaceState,
      @NonNull ConstraintLayout topbar, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clCenter = clCenter;
    this.containerSend = containerSend;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivMore = ivMore;
    this.layoutState = layoutState;
    this.layoutStateFull = layoutStateFull;
    this.rvList = rvList;
    this.spaceState = spaceState;
    this.topbar = topbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeiboAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeiboAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weibo_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeiboAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.container_send;
      FrameLayout containerSend = ViewBindings.findChildViewById(rootView, id);
      if (containerSend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layout_state_full;
      CommonStateLayout layoutStateFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateFull == null) {
        break missingId;
      }

      id = R.id.rv_list;
      LoadMoreRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space_state;
      Space spaceState = ViewBindings.findChildViewById(rootView, id);
      if (spaceState == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWeiboAccountInfoBinding((FrameLayout) rootView, btnSend, clCenter,
          containerSend, ivBack, ivFollow, ivMore, layoutState, layoutStateFull, rvList, spaceState,
          topbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
