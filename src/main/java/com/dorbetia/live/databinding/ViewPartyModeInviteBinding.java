/*
 * Binds the view_party_mode_invite content, eleven child views made up of buttons, images, a name
 * row and several FontTextViews, into one immutable object. inflate adds the layout's views
 * straight into the given parent and then binds that parent. So getRoot is the caller's container,
 * not a view created here. bind can also be called on any view that already holds these children.
 * It checks them in a fixed order and refuses to build a binding when any one is absent.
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

public final class ViewPartyModeInviteBinding implements ViewBinding {
  /**
   * This holds whatever view was passed to bind. After inflate, it is the parent the layout was
   * added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btAccept;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  /**
   * The name row is looked up as a LinearLayout. If a view with this id is some other class, the
   * generic lookup typically fails with ClassCastException rather than returning null.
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

  /**
   * Typed as plain View, so any view class with the view_avatar_bg id satisfies the lookup.
   */
  @NonNull
  public final View viewAvatarBg;

  private ViewPartyModeInviteBinding(@NonNull View rootView, @NonNull ImageView btAccept,
      @NonNull ImageView btCancel, @NonNull ImageView ivAvatar, @NonNull ImageView ivBg,
      @NonNull LinearLayout layoutName, @NonNull FontTextView tvContent,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyModeInviteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation, despite the non-null
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent, not an
    // inflate result, is handed to bind.
    inflater.inflate(R.layout.view_party_mode_invite, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPartyModeInviteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The lookups run in declaration order, and a failure stops the search at once. For example,
    // if bt_accept to layout_name exist but tv_content is missing, the message names tv_content.
    // In that case tv_count_down and the four ids after it are never searched.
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

      // Reached only after all eleven lookups succeeded. No cast is applied to rootView, so any
      // View type works as the root.
      return new ViewPartyModeInviteBinding(rootView, btAccept, btCancel, ivAvatar, ivBg, layoutName,
          tvContent, tvCountDown, tvName, tvStreamerFlag, tvTitle, viewAvatarBg);
    }
    // The thrown exception carries the full resource name of the first missing id, which is taken
    // from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
