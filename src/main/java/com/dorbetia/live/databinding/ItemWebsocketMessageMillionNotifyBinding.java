/*
 * Binds a layout whose root is a RelativeLayout, exposing the root again as layoutMessageRoot
 * alongside ten descendants: a BZAvatarView, two plain Views, one ImageView, a ConstraintLayout, a
 * LinearLayout, three FontTextViews and a TextView. The inflate overloads produce the tree and
 * pass its root to bind. bind resolves the descendants one by one in a fixed order and constructs
 * the binding only when all are present. A missing descendant ends bind with an exception, and a
 * view or root of the wrong class ends it with ClassCastException.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageMillionNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ConstraintLayout layoutMessage;

  /**
   * Refers to the root view, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout layoutMessageRoot;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final View space;

  @NonNull
  public final FontTextView tvMentions;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final TextView tvTags;

  private ItemWebsocketMessageMillionNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull View divider, @NonNull ImageView ivCarLogo,
      @NonNull ConstraintLayout layoutMessage, @NonNull RelativeLayout layoutMessageRoot,
      @NonNull LinearLayout llMessageContent, @NonNull View space, @NonNull FontTextView tvMentions,
      @NonNull FontTextView tvMessage, @NonNull FontTextView tvName, @NonNull TextView tvTags) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.divider = divider;
    this.ivCarLogo = ivCarLogo;
    this.layoutMessage = layoutMessage;
    this.layoutMessageRoot = layoutMessageRoot;
    this.llMessageContent = llMessageContent;
    this.space = space;
    this.tvMentions = tvMentions;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsocketMessageMillionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketMessageMillionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root even when parent is given, which
    // is what bind needs; parent here only shapes the layout params.
    View root = inflater.inflate(R.layout.item_websocket_message_million_notify, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketMessageMillionNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Before each lookup id takes that view's id, so the message after a break names exactly the
      // first missing view, for example tv_mentions when it and everything after it are absent.
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // findChildViewById never returns rootView itself, so the root is obtained by cast; this
      // step touches no id and cannot take the break.
      RelativeLayout layoutMessageRoot = (RelativeLayout) rootView;

      id = R.id.ll_message_content;
      LinearLayout llMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContent == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_mentions;
      FontTextView tvMentions = ViewBindings.findChildViewById(rootView, id);
      if (tvMentions == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // Argument order must match the private constructor, which assigns each argument to the
      // field of the same name.
      return new ItemWebsocketMessageMillionNotifyBinding((RelativeLayout) rootView, bzivAvatar,
          divider, ivCarLogo, layoutMessage, layoutMessageRoot, llMessageContent, space, tvMentions,
          tvMessage, tvName, tvTags);
    }
    // Reachable only by a break; the id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
