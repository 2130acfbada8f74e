/*
 * Binds item_websocket_message_entry_action, a RelativeLayout root containing three image views, a
 * LinearLayout message row, a ConstraintLayout container and three text views. inflate inflates
 * the layout without attaching it and passes the root to bind. bind resolves the eight children by
 * id in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first absent id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageEntryActionBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView ivAvatar;

  public final ImageView ivBg;

  public final ImageView ivFansAvatar;

  public final LinearLayout layoutMessage;

  public final ConstraintLayout layoutMessageContainer;

  public final FontTextView tvLevel;

  public final FontTextView tvMessage;

  public final FontTextView tvName;

  private ItemWebsocketMessageEntryActionBinding(final RelativeLayout rootView,
      final ImageView ivAvatar, final ImageView ivBg, final ImageView ivFansAvatar,
      final LinearLayout layoutMessage, final ConstraintLayout layoutMessageContainer,
      final FontTextView tvLevel, final FontTextView tvMessage, final FontTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivFansAvatar = ivFansAvatar;
    this.layoutMessage = layoutMessage;
    this.layoutMessageContainer = layoutMessageContainer;
    this.tvLevel = tvLevel;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and gets no layout params from a container.
   */
  public static ItemWebsocketMessageEntryActionBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWebsocketMessageEntryActionBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent is passed so the root's layout params are built for it, while attaching is left to
    // addView below; a null parent with attachToParent true throws NullPointerException there.
    final View root = inflater.inflate(R.layout.item_websocket_message_entry_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWebsocketMessageEntryActionBinding bind(final View rootView) {
    int id;
    // Each null result breaks out of this block with id still set to the failed lookup, which the
    // code after the block turns into the error message; a layout lacking only iv_fans_avatar, for
    // example, passes the first two checks and reports iv_fans_avatar.
    missingId: {
      id = R.id.iv_avatar;
      final ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      final ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_fans_avatar;
      final ImageView ivFansAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFansAvatar == null) {
        break missingId;
      }

      id = R.id.layout_message;
      final LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_message_container;
      final ConstraintLayout layoutMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageContainer == null) {
        break missingId;
      }

      id = R.id.tv_level;
      final FontTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      final FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemWebsocketMessageEntryActionBinding((RelativeLayout) rootView, ivAvatar, ivBg,
          ivFansAvatar, layoutMessage, layoutMessageContainer, tvLevel, tvMessage, tvName);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
