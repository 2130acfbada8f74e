/*
 * Holds typed references to the sixteen child views of the common_item_message layout and to its
 * ConstraintLayout root, so callers reach each child through a field instead of repeated id
 * lookups. An instance comes either from inflate, which builds the view tree and passes its root
 * to bind, or from bind on a tree the caller already holds. bind resolves every child before the
 * constructor runs, so an instance exists only when all sixteen were found; otherwise it throws
 * and returns nothing. Every field is final and set once, and the class keeps no other state.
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
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.EmojiTextView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class CommonItemMessageBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RoundCornerFrameLayout cvMsgCnt;

  @NonNull
  public final View dividerFull;

  @NonNull
  public final View dividerPart;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final LinearLayout llAgeGender;

  @NonNull
  public final RelativeLayout llMiddle;

  @NonNull
  public final RelativeLayout llVerify;

  @NonNull
  public final FontTextView tvAge;

  @NonNull
  public final EmojiTextView tvDesc;

  @NonNull
  public final FontTextView tvMsgCnt;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final FontTextView tvVerify;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null before calling here.
   */
  private CommonItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull ConstraintLayout clContainer,
      @NonNull RoundCornerFrameLayout cvMsgCnt, @NonNull View dividerFull,
      @NonNull View dividerPart, @NonNull ImageView ivGender, @NonNull ImageView ivVerify,
      @NonNull LinearLayout llAgeGender, @NonNull RelativeLayout llMiddle,
      @NonNull RelativeLayout llVerify, @NonNull FontTextView tvAge, @NonNull EmojiTextView tvDesc,
      @NonNull FontTextView tvMsgCnt, @NonNull FontTextView tvName, @NonNull FontTextView tvTime,
      @NonNull FontTextView tvVerify) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.clContainer = clContainer;
    this.cvMsgCnt = cvMsgCnt;
    this.dividerFull = dividerFull;
    this.dividerPart = dividerPart;
    this.ivGender = ivGender;
    this.ivVerify = ivVerify;
    this.llAgeGender = llAgeGender;
    this.llMiddle = llMiddle;
    this.llVerify = llVerify;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvMsgCnt = tvMsgCnt;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVerify = tvVerify;
  }

  /**
   * Returns the narrowed ConstraintLayout type rather than View, so callers need no cast to use
   * constraint-specific calls on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams until the view is added to some container.
   */
  @NonNull
  public static CommonItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because addView is then called on it
   * directly.
   */
  @NonNull
  public static CommonItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, so the parent only supplies
    // LayoutParams here and the returned view is the item root rather than the parent; the add is
    // done by addView below.
    View root = inflater.inflate(R.layout.common_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // Checks run in alphabetical order of the id names. Example: if tv_name and tv_time are both
    // absent, id still holds R.id.tv_name when the break runs, so only tv_name appears in the
    // message and the tv_time lookup never happens.
    missingId: {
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

      id = R.id.cv_msg_cnt;
      RoundCornerFrameLayout cvMsgCnt = ViewBindings.findChildViewById(rootView, id);
      if (cvMsgCnt == null) {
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
      EmojiTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_msg_cnt;
      FontTextView tvMsgCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCnt == null) {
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

      // The cast runs only after all sixteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new CommonItemMessageBinding((ConstraintLayout) rootView, bzivAvatar, clContainer,
          cvMsgCnt, dividerFull, dividerPart, ivGender, ivVerify, llAgeGender, llMiddle, llVerify,
          tvAge, tvDesc, tvMsgCnt, tvName, tvTime, tvVerify);
    }
    // Reached only through a break, with id left at the first missing view; getResourceName turns
    // it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required child therefore fails here at bind time, and a binding with a
    // null field is never built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
