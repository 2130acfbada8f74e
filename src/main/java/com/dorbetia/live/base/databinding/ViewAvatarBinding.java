package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final BzAnimView ivAvatarFrame;

  @NonNull
  public final BzAnimView ivAvatarPendant;

  @NonNull
  public final View viewAvatarMask;

  private ViewAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull BzAnimView ivAvatarFrame, @NonNull BzAnimView ivAvatarPendant,
      @NonNull View viewAvatarMask) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivAvatarPendant = ivAvatarPendant;
    this.viewAvatarMask = viewAvatarMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      BzAnimView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar_pendant;
      BzAnimView ivAvatarPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPendant == null) {
        break missingId;
      }

      id = R.id.view_avatar_mask;
      View viewAvatarMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarMask == null) {
        break missingId;
      }

      return new ViewAvatarBinding((FrameLayout) rootView, ivAvatar, ivAvatarFrame, ivAvatarPendant,
          viewAvatarMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
