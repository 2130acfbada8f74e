/*
 * Exposes the views of the social_live_room_cv_dialog layout, rooted in a
 * RoundCornerConstraintLayout, holding a FrameLayout container, a ConstraintLayout info group, an
 * avatar ImageView and three CTextView labels. The inflate overloads create the tree and call
 * bind, which finds the six children by ID in order and returns a holder only when all are
 * present, otherwise throwing with the first missing ID.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerConstraintLayout;
import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialLiveRoomCvDialogBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  /**
   * A FrameLayout found by ID, whose own children are not bound here.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Looked up by ID, so it is a child of the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CTextView tvChat;

  @NonNull
  public final CTextView tvDesc;

  @NonNull
  public final CTextView tvNickname;

  private SocialLiveRoomCvDialogBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView ivAvatar, @NonNull CTextView tvChat, @NonNull CTextView tvDesc,
      @NonNull CTextView tvNickname) {
    this.rootView = rootView;
    this.container = container;
    this.infoLayout = infoLayout;
    this.ivAvatar = ivAvatar;
    this.tvChat = tvChat;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLiveRoomCvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLiveRoomCvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true the root is added below,
    // so parent must be non-null.
    View root = inflater.inflate(R.layout.social_live_room_cv_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLiveRoomCvDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Order is container, info_layout, iv_avatar, tv_chat, tv_desc, tv_nickname; e.g. with tv_chat
    // and tv_nickname missing, the exception names tv_chat.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      CTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Final lookup; getting past it means all six children were found.
      id = R.id.tv_nickname;
      CTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a
      // RoundCornerConstraintLayout.
      return new SocialLiveRoomCvDialogBinding((RoundCornerConstraintLayout) rootView, container,
          infoLayout, ivAvatar, tvChat, tvDesc, tvNickname);
    }
    // Maps the integer ID still in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
