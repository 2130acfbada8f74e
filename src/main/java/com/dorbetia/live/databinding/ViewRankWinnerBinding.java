package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveFollowStatusView;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.LiveStreamerLevelOnRankView;
import com.dorbetia.live.widget.UserLevelView;

public final class ViewRankWinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserLevelView accountLevelView;

  @NonNull
  public final LiveFollowStatusView followStatus;

  @NonNull
  public final BZAvatarView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final FrameLayout onlineGift;

  @NonNull
  public final LiveStreamerLevelOnRankView streamerLevelView;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvScore;

  private ViewRankWinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserLevelView accountLevelView, @NonNull LiveFollowStatusView followStatus,
      @NonNull BZAvatarView ivAvatar, @NonNull ImageView ivBg, @NonNull LinearLayout llLevel,
      @NonNull FrameLayout onlineGift, @NonNull LiveStreamerLevelOnRankView streamerLevelView,
      @NonNull FontTextView tvName, @NonNull FontTextView tvScore) {
    this.rootView = rootView;
    this.accountLevelView = accountLevelView;
    this.followStatus = followStatus;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.llLevel = llLevel;
    this.onlineGift = onlineGift;
    this.streamerLevelView = streamerLevelView;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rank_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankWinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountLevelView;
      UserLevelView accountLevelView = ViewBindings.findChildViewById(rootView, id);
      if (accountLevelView == null) {
        break missingId;
      }

      id = R.id.follow_status;
      LiveFollowStatusView followStatus = ViewBindings.findChildViewById(rootView, id);
      if (followStatus == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      BZAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.online_gift;
      FrameLayout onlineGift = ViewBindings.findChildViewById(rootView, id);
      if (onlineGift == null) {
        break missingId;
      }

      id = R.id.streamerLevelView;
      LiveStreamerLevelOnRankView streamerLevelView = ViewBindings.findChildViewById(rootView, id);
      if (streamerLevelView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      FontTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ViewRankWinnerBinding((ConstraintLayout) rootView, accountLevelView, followStatus,
          ivAvatar, ivBg, llLevel, onlineGift, streamerLevelView, tvName, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
