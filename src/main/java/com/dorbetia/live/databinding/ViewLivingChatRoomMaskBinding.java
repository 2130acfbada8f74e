/*
 * Binds the chat room mask layout, a FrameLayout root with a RoundCornerImageView avatar and a
 * BZSvgaImageView playing view. inflate creates the view tree and passes it to bind. bind resolves
 * both children by id and either builds the binding or throws, naming the first missing id. The
 * binding holds no other state.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class ViewLivingChatRoomMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final BZSvgaImageView svPlaying;

  private ViewLivingChatRoomMaskBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull BZSvgaImageView svPlaying) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.svPlaying = svPlaying;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivingChatRoomMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivingChatRoomMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from it.
    // attachToParent then adds the root once, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_living_chat_room_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivingChatRoomMaskBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The avatar is checked before svPlaying, so when both are absent the error reports ivAvatar.
    // The binding is only built once both lookups succeed.
    missingId: {
      id = R.id.ivAvatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.svPlaying;
      BZSvgaImageView svPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svPlaying == null) {
        break missingId;
      }

      return new ViewLivingChatRoomMaskBinding((FrameLayout) rootView, ivAvatar, svPlaying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
