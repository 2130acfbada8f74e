package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogWishListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btAction;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHelp1;

  @NonNull
  public final ImageView ivHelp2;

  @NonNull
  public final ImageView ivHelp3;

  @NonNull
  public final ImageView ivRewardLeft;

  @NonNull
  public final ImageView ivRewardRight;

  @NonNull
  public final FrameLayout layoutHelp1;

  @NonNull
  public final FrameLayout layoutHelp2;

  @NonNull
  public final FrameLayout layoutHelp3;

  @NonNull
  public final ItemWishListRewardBinding layoutReward1;

  @NonNull
  public final ItemWishListRewardBinding layoutReward2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvNoHelp;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvTitleReward;

  @NonNull
  public final FontTextView tvTitleSeries;

  @NonNull
  public final ItemWishListBinding wishItem1;

  @NonNull
  public final ItemWishListBinding wishItem2;

  @NonNull
  public final ItemWishListBinding wishItem3;

  private DialogWishListBinding(@NonNull LinearLayout rootView, @NonNull FontButton btAction,
      @NonNull ImageView ivBg, @NonNull ImageView ivHelp1, @NonNull ImageView ivHelp2,
      @NonNull ImageView ivHelp3, @NonNull ImageView ivRewardLeft, @NonNull ImageView ivRewardRight,
      @NonNull FrameLayout layoutHelp1, @NonNull FrameLayout layoutHelp2,
      @NonNull FrameLayout layoutHelp3, @NonNull ItemWishListRewardBinding layoutReward1,
      @NonNull ItemWishListRewardBinding layoutReward2, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llReward, @NonNull LinearLayout llSwitch, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvNoHelp, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvTitleReward, @NonNull FontTextView tvTitleSeries,
      @NonNull ItemWishListBinding wishItem1, @NonNull ItemWishListBinding wishItem2,
      @NonNull ItemWishListBinding wishItem3) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivBg = ivBg;
    this.ivHelp1 = ivHelp1;
    this.ivHelp2 = ivHelp2;
    this.ivHelp3 = ivHelp3;
    this.ivRewardLeft = ivRewardLeft;
    this.ivRewardRight = ivRewardRight;
    this.layoutHelp1 = layoutHelp1;
    this.layoutHelp2 = layoutHelp2;
    this.layoutHelp3 = layoutHelp3;
    this.layoutReward1 = layoutReward1;
    this.layoutReward2 = layoutReward2;
    this.llContent = llContent;
    this.llReward = llReward;
    this.llSwitch = llSwitch;
    this.tvDesc = tvDesc;
    this.tvNoHelp = tvNoHelp;
    this.tvTitle = tvTitle;
    this.tvTitleReward = tvTitleReward;
    this.tvTitleSeries = tvTitleSeries;
    this.wishItem1 = wishItem1;
    this.wishItem2 = wishItem2;
    this.wishItem3 = wishItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_action;
      FontButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_help1;
      ImageView ivHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp1 == null) {
        break missingId;
      }

      id = R.id.iv_help2;
      ImageView ivHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp2 == null) {
        break missingId;
      }

      id = R.id.iv_help3;
      ImageView ivHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp3 == null) {
        break missingId;
      }

      id = R.id.iv_reward_left;
      ImageView ivRewardLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardLeft == null) {
        break missingId;
      }

      id = R.id.iv_reward_right;
      ImageView ivRewardRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardRight == null) {
        break missingId;
      }

      id = R.id.layout_help1;
      FrameLayout layoutHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp1 == null) {
        break missingId;
      }

      id = R.id.layout_help2;
      FrameLayout layoutHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp2 == null) {
        break missingId;
      }

      id = R.id.layout_help3;
      FrameLayout layoutHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp3 == null) {
        break missingId;
      }

      id = R.id.layout_reward1;
      View layoutReward1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward1 == null) {
        break missingId;
      }
      ItemWishListRewardBinding binding_layoutReward1 = ItemWishListRewardBinding.bind(layoutReward1);

      id = R.id.layout_reward2;
      View layoutReward2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward2 == null) {
        break missingId;
      }
      ItemWishListRewardBinding binding_layoutReward2 = ItemWishListRewardBinding.bind(layoutReward2);

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_help;
      FontTextView tvNoHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_reward;
      FontTextView tvTitleReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReward == null) {
        break missingId;
      }

      id = R.id.tv_title_series;
      FontTextView tvTitleSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSeries == null) {
        break missingId;
      }

      id = R.id.wish_item1;
      View wishItem1 = ViewBindings.findChildViewById(rootView, id);
      if (wishItem1 == null) {
        break missingId;
      }
      ItemWishListBinding binding_wishItem1 = ItemWishListBinding.bind(wishItem1);

      id = R.id.wish_item2;
      View wishItem2 = ViewBindings.findChildViewById(rootView, id);
      if (wishItem2 == null) {
        break missingId;
      }
      ItemWishListBinding binding_wishItem2 = ItemWishListBinding.bind(wishItem2);

      id = R.id.wish_item3;
      View wishItem3 = ViewBindings.findChildViewById(rootView, id);
      if (wishItem3 == null) {
        break missingId;
      }
      ItemWishListBinding binding_wishItem3 = ItemWishListBinding.bind(wishItem3);

      return new DialogWishListBinding((LinearLayout) rootView, btAction, ivBg, ivHelp1, ivHelp2,
          ivHelp3, ivRewardLeft, ivRewardRight, layoutHelp1, layoutHelp2, layoutHelp3,
          binding_layoutReward1, binding_layoutReward2, llContent, llReward, llSwitch, tvDesc,
          tvNoHelp, tvTitle, tvTitleReward, tvTitleSeries, binding_wishItem1, binding_wishItem2,
          binding_wishItem3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
