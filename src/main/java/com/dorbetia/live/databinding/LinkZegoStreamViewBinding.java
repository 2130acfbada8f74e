/*
 * Binds a tile rooted in a RelativeLayout that holds nine child views: an avatar view, five
 * ImageViews, a TextureView, a TextView and a plain View. Both inflate paths finish in bind, which
 * checks the nine ids one after another in a set order. The first id with no matching child ends
 * the chain, and its resource name is put into a NullPointerException. Only when all nine are
 * present is the root cast to RelativeLayout and the holder built from them.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;

public final class LinkZegoStreamViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ImageView iconSpeak;

  /**
   * Declared as TextureView, so the view at this id must be a TextureView or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextureView linkView;

  @NonNull
  public final ImageView liveCloseLink;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final ImageView waitingImg;

  /**
   * Typed as plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View waitingMask;

  private LinkZegoStreamViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull ImageView iconSpeak,
      @NonNull TextureView linkView, @NonNull ImageView liveCloseLink, @NonNull ImageView mask,
      @NonNull TextView nickNameTv, @NonNull ImageView statusImg, @NonNull ImageView waitingImg,
      @NonNull View waitingMask) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.iconSpeak = iconSpeak;
    this.linkView = linkView;
    this.liveCloseLink = liveCloseLink;
    this.mask = mask;
    this.nickNameTv = nickNameTv;
    this.statusImg = statusImg;
    this.waitingImg = waitingImg;
    this.waitingMask = waitingMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkZegoStreamViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkZegoStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is only added below; attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.link_zego_stream_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkZegoStreamViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bziv_avatar;
      // Lookups run in this order, so when several views are missing the error names the first one
      // in the sequence: with both mask and status_img absent, the message names mask.
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.icon_speak;
      ImageView iconSpeak = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeak == null) {
        break missingId;
      }

      id = R.id.linkView;
      TextureView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.live_close_link;
      ImageView liveCloseLink = ViewBindings.findChildViewById(rootView, id);
      if (liveCloseLink == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.waiting_img;
      ImageView waitingImg = ViewBindings.findChildViewById(rootView, id);
      if (waitingImg == null) {
        break missingId;
      }

      id = R.id.waiting_mask;
      View waitingMask = ViewBindings.findChildViewById(rootView, id);
      if (waitingMask == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all children resolve, so a wrong root type
      // shows up as ClassCastException only when every id is present.
      return new LinkZegoStreamViewBinding((RelativeLayout) rootView, bzivAvatar, iconSpeak,
          linkView, liveCloseLink, mask, nickNameTv, statusImg, waitingImg, waitingMask);
    }
    // id is whichever lookup broke out; getResourceName turns it into the "package:id/entry" text
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
