/*
 * Binds item_websocket_message_gift_2, a RelativeLayout root holding an avatar, a divider, a gift
 * image, and two spokesman images inside their own RelativeLayout. It also holds a spacer, three
 * font text views and a tags text view. inflate inflates the layout and passes it to bind, which
 * resolves the eleven looked-up children by id, takes layoutMessageRoot from the root itself, and
 * throws a NullPointerException naming the first id not found. Its avatar, divider, space, tvTags
 * and layoutMessageRoot fields match those of ItemWebsocketMessageContainerBinding. It has no
 * layoutMessage slot and adds the gift, spokesman, combo and name views.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageGift2Binding implements ViewBinding {

  private final RelativeLayout rootView;

  public final BZAvatarView bzivAvatar;

  public final View divider;

  public final ImageView ivGift;

  public final ImageView ivSpokesman0;

  public final ImageView ivSpokesman1;

  /**
   * The same RelativeLayout as rootView.
   */
  public final RelativeLayout layoutMessageRoot;

  public final RelativeLayout layoutSpokesman;

  public final View space;

  public final FontTextView tvCombo;

  public final FontTextView tvMessage2;

  public final FontTextView tvName;

  public final TextView tvTags;

  private ItemWebsocketMessageGift2Binding(final RelativeLayout rootView,
      final BZAvatarView bzivAvatar, final View divider, final ImageView ivGift,
      final ImageView ivSpokesman0, final ImageView ivSpokesman1,
      final RelativeLayout layoutMessageRoot, final RelativeLayout layoutSpokesman,
      final View space, final FontTextView tvCombo, final FontTextView tvMessage2,
      final FontTextView tvName, final TextView tvTags) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.divider = divider;
    this.ivGift = ivGift;
    this.ivSpokesman0 = ivSpokesman0;
    this.ivSpokesman1 = ivSpokesman1;
    this.layoutMessageRoot = layoutMessageRoot;
    this.layoutSpokesman = layoutSpokesman;
    this.space = space;
    this.tvCombo = tvCombo;
    this.tvMessage2 = tvMessage2;
    this.tvName = tvName;
    this.tvTags = tvTags;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemWebsocketMessageGift2Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWebsocketMessageGift2Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attaching is left to the addView below, so the root is added at most once; parent must be
    // non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_websocket_message_gift_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWebsocketMessageGift2Binding bind(final View rootView) {
    int id;
    // Lookups follow field order and the failure path reports the id stored last, so a layout
    // missing both iv_spokesman_1 and tv_combo reports iv_spokesman_1.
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

      id = R.id.iv_gift;
      final ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_spokesman_0;
      final ImageView ivSpokesman0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpokesman0 == null) {
        break missingId;
      }

      id = R.id.iv_spokesman_1;
      final ImageView ivSpokesman1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpokesman1 == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by id, so this entry cannot raise the missing-id error;
      // a root of another type throws ClassCastException here instead.
      final RelativeLayout layoutMessageRoot = (RelativeLayout) rootView;

      id = R.id.layout_spokesman;
      final RelativeLayout layoutSpokesman = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpokesman == null) {
        break missingId;
      }

      id = R.id.space;
      final View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_combo;
      final FontTextView tvCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCombo == null) {
        break missingId;
      }

      id = R.id.tv_message_2;
      final FontTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      final TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      return new ItemWebsocketMessageGift2Binding((RelativeLayout) rootView, bzivAvatar, divider,
          ivGift, ivSpokesman0, ivSpokesman1, layoutMessageRoot, layoutSpokesman, space, tvCombo,
          tvMessage2, tvName, tvTags);
    }
    // Resolves the failed id to its package:type/entry name so the exception says which view the
    // layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
