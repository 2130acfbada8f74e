/*
 * Wraps the views of the party-mode invite dialog layout in typed, non-null fields. Callers either
 * inflate the layout through one of the inflate overloads or pass an existing tree to bind. bind
 * resolves the eleven child views one at a time in declaration order, and only a complete set
 * produces an instance. The first child that cannot be found ends the lookup and raises a
 * NullPointerException naming that child's resource ID. getRoot returns the ConstraintLayout the
 * tree was bound from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogPartyModeInviteBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it. A differently rooted layout makes
   * bind throw ClassCastException after all child lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btAccept;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvCountDown;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvStreamerFlag;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Declared as a plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View viewAvatarBg;

  /**
   * Reachable only from bind, which passes in views it has already checked for null.
   */
  private DialogPartyModeInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btAccept, @NonNull ImageView btCancel, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull LinearLayout layoutName, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvCountDown, @NonNull FontTextView tvName,
      @NonNull FontTextView tvStreamerFlag, @NonNull FontTextView tvTitle,
      @NonNull View viewAvatarBg) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.layoutName = layoutName;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvName = tvName;
    this.tvStreamerFlag = tvStreamerFlag;
    this.tvTitle = tvTitle;
    this.viewAvatarBg = viewAvatarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyModeInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyModeInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. With true, inflate returns the parent rather
    // than the inflated root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_party_mode_invite, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the parent's layout params were already applied during
      // inflate. A true flag with a null parent cannot reach this call safely.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyModeInviteBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the code after the labeled block knows which view broke
    // the chain.
    int id;
    // The labeled block acts as a single exit for all eleven null checks. Returning from inside
    // skips the error path entirely.
    missingId: {
      id = R.id.bt_accept;
      ImageView btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      ImageView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      FontTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_streamer_flag;
      FontTextView tvStreamerFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamerFlag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_avatar_bg;
      View viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarBg == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new DialogPartyModeInviteBinding((ConstraintLayout) rootView, btAccept, btCancel,
          ivAvatar, ivBg, layoutName, tvContent, tvCountDown, tvName, tvStreamerFlag, tvTitle,
          viewAvatarBg);
    }
    // getResourceName turns the numeric ID into its readable name. If tv_name were absent, for
    // example, the first seven lookups pass, id holds R.id.tv_name, and the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
