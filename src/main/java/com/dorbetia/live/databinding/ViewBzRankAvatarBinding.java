/*
 * Maps the view_bz_rank_avatar layout, rooted at a FrameLayout, onto five typed final fields. The
 * inflate overloads build the tree and pass it to bind, which finds fl_living, iv_avatar,
 * iv_avatar_crown, iv_icon and iv_living_hot_gif in that order. A binding is created only if all
 * five are found; otherwise bind throws, naming the first missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

import pl.droidsonroids.gif.GifImageView;

public final class ViewBzRankAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLiving;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarCrown;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as GifImageView, so if the view under iv_living_hot_gif is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivLivingHotGif;

  private ViewBzRankAvatarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLiving,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarCrown, @NonNull ImageView ivIcon,
      @NonNull GifImageView ivLivingHotGif) {
    this.rootView = rootView;
    this.flLiving = flLiving;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCrown = ivAvatarCrown;
    this.ivIcon = ivIcon;
    this.ivLivingHotGif = ivLivingHotGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBzRankAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBzRankAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from it. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_bz_rank_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBzRankAvatarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // The labeled block skips straight to the error path on a null lookup. For example, a missing
    // iv_icon leaves id = R.id.iv_icon after fl_living, iv_avatar and iv_avatar_crown have passed.
    missingId: {
      id = R.id.fl_living;
      FrameLayout flLiving = rootView.findViewById(id);
      if (flLiving == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_crown;
      ImageView ivAvatarCrown = rootView.findViewById(id);
      if (ivAvatarCrown == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_living_hot_gif;
      GifImageView ivLivingHotGif = rootView.findViewById(id);
      if (ivLivingHotGif == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so bind throws on a tree with any other root type.
      return new ViewBzRankAvatarBinding((FrameLayout) rootView, flLiving, ivAvatar, ivAvatarCrown,
          ivIcon, ivLivingHotGif);
    }
    // Resource name resolution is used only to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
