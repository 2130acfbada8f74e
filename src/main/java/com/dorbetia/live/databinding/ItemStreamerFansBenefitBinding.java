package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelBenefitLayout;
import com.dorbetia.live.fansclub.view.FansClubLevelView;
import com.dorbetia.live.widget.UserLevelView;

public final class ItemStreamerFansBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserLevelView accountLevelView;

  @NonNull
  public final FontTextView btnAction;

  @NonNull
  public final BZAvatarView ivAvatar;

  @NonNull
  public final FansClubLevelBenefitLayout layoutLevelBenefit;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvTotalCount;

  @NonNull
  public final FontTextView tvTotalIntimacy;

  @NonNull
  public final FansClubLevelView viewFansLevel;

  private ItemStreamerFansBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull UserLevelView accountLevelView, @NonNull FontTextView btnAction,
      @NonNull BZAvatarView ivAvatar, @NonNull FansClubLevelBenefitLayout layoutLevelBenefit,
      @NonNull FontTextView tvName, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvTotalCount, @NonNull FontTextView tvTotalIntimacy,
      @NonNull FansClubLevelView viewFansLevel) {
    this.rootView = rootView;
    this.accountLevelView = accountLevelView;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.layoutLevelBenefit = layoutLevelBenefit;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalIntimacy = tvTotalIntimacy;
    this.viewFansLevel = viewFansLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamerFansBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerFansBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_streamer_fans_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamerFansBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountLevelView;
      UserLevelView accountLevelView = ViewBindings.findChildViewById(rootView, id);
      if (accountLevelView == null) {
        break missingId;
      }

      id = R.id.btn_action;
      FontTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      BZAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_level_benefit;
      FansClubLevelBenefitLayout layoutLevelBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelBenefit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      FontTextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_intimacy;
      FontTextView tvTotalIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIntimacy == null) {
        break missingId;
      }

      id = R.id.view_fans_level;
      FansClubLevelView viewFansLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewFansLevel == null) {
        break missingId;
      }

      return new ItemStreamerFansBenefitBinding((LinearLayout) rootView, accountLevelView,
          btnAction, ivAvatar, layoutLevelBenefit, tvName, tvTitle, tvTotalCount, tvTotalIntimacy,
          viewFansLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
