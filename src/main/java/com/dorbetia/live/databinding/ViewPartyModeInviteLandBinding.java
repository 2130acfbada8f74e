/*
 * Binds view_party_mode_invite_land content, nine child views, into one immutable object. It uses
 * the same ids as ViewPartyModeInviteBinding but has no iv_bg or view_avatar_bg. inflate adds the
 * views into the given parent and binds that parent, so getRoot returns the caller's container.
 * bind can also wrap an existing view holding these children. It checks them one by one and throws
 * on the first that is missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewPartyModeInviteLandBinding implements ViewBinding {
  /**
   * This holds the view given to bind, which after inflate is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btAccept;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * This is looked up as a LinearLayout. A view of another class with this id would typically fail
   * the generic lookup with ClassCastException.
   */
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

  private ViewPartyModeInviteLandBinding(@NonNull View rootView, @NonNull ImageView btAccept,
      @NonNull ImageView btCancel, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutName, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvCountDown, @NonNull FontTextView tvName,
      @NonNull FontTextView tvStreamerFlag, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.ivAvatar = ivAvatar;
    this.layoutName = layoutName;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvName = tvName;
    this.tvStreamerFlag = tvStreamerFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyModeInviteLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation puts the views inside parent. bind then searches parent for them.
    inflater.inflate(R.layout.view_party_mode_invite_land, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPartyModeInviteLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The order is fixed: bt_accept, bt_cancel, iv_avatar, layout_name, then the five text views.
    // If tv_name is the first missing view, the message names tv_name, and tv_streamer_flag and
    // tv_title are not searched.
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

      // Every field is non-null at this point. No cast is made, so the root may be any View.
      return new ViewPartyModeInviteLandBinding(rootView, btAccept, btCancel, ivAvatar, layoutName,
          tvContent, tvCountDown, tvName, tvStreamerFlag, tvTitle);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
