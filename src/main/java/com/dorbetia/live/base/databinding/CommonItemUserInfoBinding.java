/*
 * Holds typed references to the eighteen child views of the common_item_user_info layout and to
 * its ConstraintLayout root. Callers obtain an instance from inflate, which builds the tree and
 * hands its root to bind, or from bind on a tree they already have. bind checks every child in
 * alphabetical order of the id names and constructs the binding only when all are present,
 * throwing on the first gap. Every field is final and assigned once in the private constructor,
 * and the class shares no state between instances.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveFollowStatusView;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class CommonItemUserInfoBinding implements ViewBinding {
  /**
   * Private and only exposed through getRoot; filled by casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveFollowStatusView btnStatus;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View dividerFull;

  @NonNull
  public final View dividerPart;

  @NonNull
  public final ImageView ivFansCount;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final LinearLayout llAgeGender;

  @NonNull
  public final RelativeLayout llFansCount;

  @NonNull
  public final RelativeLayout llMiddle;

  @NonNull
  public final RelativeLayout llVerify;

  @NonNull
  public final FontTextView tvAge;

  /**
   * Declared as FontTextView here, while CommonItemMessageBinding binds its tv_desc as
   * EmojiTextView, so the layouts must differ in that view's class for the typed lookup to match.
   */
  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final FontTextView tvVerify;

  /**
   * Private so every instance passes through bind, where each argument has been checked for null.
   */
  private CommonItemUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveFollowStatusView btnStatus, @NonNull BZAvatarView bzivAvatar,
      @NonNull ConstraintLayout clContainer, @NonNull View dividerFull,
      @NonNull View dividerPart, @NonNull ImageView ivFansCount, @NonNull ImageView ivGender,
      @NonNull ImageView ivVerify, @NonNull LinearLayout llAgeGender,
      @NonNull RelativeLayout llFansCount, @NonNull RelativeLayout llMiddle,
      @NonNull RelativeLayout llVerify, @NonNull FontTextView tvAge, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvFansCount, @NonNull FontTextView tvName,
      @NonNull FontTextView tvTime, @NonNull FontTextView tvVerify) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.bzivAvatar = bzivAvatar;
    this.clContainer = clContainer;
    this.dividerFull = dividerFull;
    this.dividerPart = dividerPart;
    this.ivFansCount = ivFansCount;
    this.ivGender = ivGender;
    this.ivVerify = ivVerify;
    this.llAgeGender = llAgeGender;
    this.llFansCount = llFansCount;
    this.llMiddle = llMiddle;
    this.llVerify = llVerify;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvFansCount = tvFansCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVerify = tvVerify;
  }

  /**
   * Returns ConstraintLayout rather than View, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams
   * until the view is placed in a container.
   */
  @NonNull
  public static CommonItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must not be null, since addView is called on it.
   */
  @NonNull
  public static CommonItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the parent only supplies LayoutParams and the returned view
    // is the item root; the add, if asked for, is done by addView afterward.
    View root = inflater.inflate(R.layout.common_item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: on a tree where ll_fans_count and tv_fans_count are both absent, lookups run through
   * ll_age_gender, then the break at ll_fans_count leaves id there, so the message names
   * ll_fans_count and tv_fans_count is never checked.
   */
  @NonNull
  public static CommonItemUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.btn_status;
      LiveFollowStatusView btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.divider_full;
      View dividerFull = ViewBindings.findChildViewById(rootView, id);
      if (dividerFull == null) {
        break missingId;
      }

      id = R.id.divider_part;
      View dividerPart = ViewBindings.findChildViewById(rootView, id);
      if (dividerPart == null) {
        break missingId;
      }

      id = R.id.iv_fans_count;
      ImageView ivFansCount = ViewBindings.findChildViewById(rootView, id);
      if (ivFansCount == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_verify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.ll_age_gender;
      LinearLayout llAgeGender = ViewBindings.findChildViewById(rootView, id);
      if (llAgeGender == null) {
        break missingId;
      }

      id = R.id.ll_fans_count;
      RelativeLayout llFansCount = ViewBindings.findChildViewById(rootView, id);
      if (llFansCount == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      RelativeLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_verify;
      RelativeLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.tv_age;
      FontTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      FontTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The cast happens only after all eighteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new CommonItemUserInfoBinding((ConstraintLayout) rootView, btnStatus, bzivAvatar,
          clContainer, dividerFull, dividerPart, ivFansCount, ivGender, ivVerify, llAgeGender,
          llFansCount, llMiddle, llVerify, tvAge, tvDesc, tvFansCount, tvName, tvTime, tvVerify);
    }
    // Reached only after a break, with id at the first missing view; getResourceName gives its
    // name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfacing the gap here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
