/*
 * Binds the item_websocket_message_container layout, whose RelativeLayout root holds an avatar, a
 * divider, a FrameLayout message slot, a spacer and a tags text view. inflate inflates the layout
 * and passes the root to bind, which resolves each child by id and throws a NullPointerException
 * naming the first one not found.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;

public final class ItemWebsocketMessageContainerBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final BZAvatarView bzivAvatar;

  public final View divider;

  public final FrameLayout layoutMessage;

  /**
   * The same object as rootView; bind takes it from the root rather than searching for it.
   */
  public final RelativeLayout layoutMessageRoot;

  public final View space;

  public final TextView tvTags;

  private ItemWebsocketMessageContainerBinding(final RelativeLayout rootView,
      final BZAvatarView bzivAvatar, final View divider, final FrameLayout layoutMessage,
      final RelativeLayout layoutMessageRoot, final View space, final TextView tvTags) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.divider = divider;
    this.layoutMessage = layoutMessage;
    this.layoutMessageRoot = layoutMessageRoot;
    this.space = space;
    this.tvTags = tvTags;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemWebsocketMessageContainerBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWebsocketMessageContainerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_websocket_message_container, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWebsocketMessageContainerBinding bind(final View rootView) {
    int id;
    // Ids are tried in field order, skipping layoutMessageRoot; id records the last attempted
    // lookup so the failure path can name it.
    missingId: {
      id = R.id.bziv_avatar;
      final BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_message;
      final FrameLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root itself is the message root; a root that is
      // not a RelativeLayout throws ClassCastException here, before space or tv_tags are checked.
      final RelativeLayout layoutMessageRoot = (RelativeLayout) rootView;

      id = R.id.space;
      final View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      final TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      return new ItemWebsocketMessageContainerBinding((RelativeLayout) rootView, bzivAvatar,
          divider, layoutMessage, layoutMessageRoot, space, tvTags);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
