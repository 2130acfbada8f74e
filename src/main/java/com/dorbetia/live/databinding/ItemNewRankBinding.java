/*
 * Wraps the item_new_rank layout, a ConstraintLayout row, and exposes thirteen child views of
 * mixed types, including level views, an avatar, a follow-status view, text fields, frame
 * containers, a plain View, a Space and a LinearLayout. Callers inflate a row or bind an existing
 * one. bind fetches each child by id in a fixed order and stops at the first one missing. Only
 * then does it build the instance through the private constructor, so every public field is
 * non-null once an instance exists.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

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

public final class ItemNewRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserLevelView accountLevelView;

  @NonNull
  public final FontTextView action;

  @NonNull
  public final FrameLayout allButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LiveFollowStatusView followStatus;

  /**
   * A Space draws nothing, yet it is required like the others: removing it from the layout makes
   * bind throw even though it shows no content.
   */
  @NonNull
  public final Space iconEnd;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final FrameLayout onlineGift;

  @NonNull
  public final BZAvatarView rankAvatarView;

  @NonNull
  public final LiveStreamerLevelOnRankView streamerLevelView;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRankNum;

  @NonNull
  public final FontTextView tvScore;

  /**
   * Parameter order matches the lookup order in bind and the call there; the three trailing
   * FontTextView parameters would take a swapped pair without a compile error.
   */
  private ItemNewRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserLevelView accountLevelView, @NonNull FontTextView action,
      @NonNull FrameLayout allButton, @NonNull View divider,
      @NonNull LiveFollowStatusView followStatus, @NonNull Space iconEnd,
      @NonNull LinearLayout info, @NonNull FrameLayout onlineGift,
      @NonNull BZAvatarView rankAvatarView, @NonNull LiveStreamerLevelOnRankView streamerLevelView,
      @NonNull FontTextView tvName, @NonNull FontTextView tvRankNum, @NonNull FontTextView tvScore) {
    this.rootView = rootView;
    this.accountLevelView = accountLevelView;
    this.action = action;
    this.allButton = allButton;
    this.divider = divider;
    this.followStatus = followStatus;
    this.iconEnd = iconEnd;
    this.info = info;
    this.onlineGift = onlineGift;
    this.rankAvatarView = rankAvatarView;
    this.streamerLevelView = streamerLevelView;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching; with attachToParent true a null
    // parent would throw at addView, so callers passing true must supply one.
    View root = inflater.inflate(R.layout.item_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With thirteen lookups, the reported id is the earliest missing one in this order: if both
    // info and tv_score were absent, the message would name info and the remaining lookups would
    // never run.
    missingId: {
      id = R.id.accountLevelView;
      UserLevelView accountLevelView = ViewBindings.findChildViewById(rootView, id);
      if (accountLevelView == null) {
        break missingId;
      }

      id = R.id.action;
      FontTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.all_button;
      FrameLayout allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      // Requested as plain View, so any view class under this id passes; the other lookups fail
      // with ClassCastException if the class under their id does not match.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follow_status;
      LiveFollowStatusView followStatus = ViewBindings.findChildViewById(rootView, id);
      if (followStatus == null) {
        break missingId;
      }

      id = R.id.icon_end;
      Space iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.online_gift;
      FrameLayout onlineGift = ViewBindings.findChildViewById(rootView, id);
      if (onlineGift == null) {
        break missingId;
      }

      id = R.id.rank_avatar_view;
      BZAvatarView rankAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarView == null) {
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

      id = R.id.tv_rank_num;
      FontTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      FontTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child has been found.
      return new ItemNewRankBinding((ConstraintLayout) rootView, accountLevelView, action, allButton,
          divider, followStatus, iconEnd, info, onlineGift, rankAvatarView, streamerLevelView,
          tvName, tvRankNum, tvScore);
    }
    // id holds whichever assignment ran last before the break, which is what ties the message to
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
