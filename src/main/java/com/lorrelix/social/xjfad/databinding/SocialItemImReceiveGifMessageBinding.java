/*
 * Binds the social_item_im_receive_gif_message layout, a ConstraintLayout holding two required
 * ImageViews, icon and safeIcon. The inflate overloads inflate the layout, optionally add it to a
 * parent, and delegate to bind. bind checks icon and then safe_icon. It returns a binding with
 * both fields set, or throws naming the first id it could not find.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.social.xjfad.R;

public final class SocialItemImReceiveGifMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView safeIcon;

  private SocialItemImReceiveGifMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView safeIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.safeIcon = safeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImReceiveGifMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImReceiveGifMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload arrives here with a null parent and false, so nothing is attached and
    // the root's XML layout params are not applied.
    View root = inflater.inflate(R.layout.social_item_im_receive_gif_message, parent, false);
    // parent is annotated Nullable, but this branch dereferences it, so attaching requires a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImReceiveGifMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The field safeIcon maps to the resource id safe_icon; renaming either side changes which
      // id is looked up.
      id = R.id.safe_icon;
      ImageView safeIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeIcon == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException at this cast.
      return new SocialItemImReceiveGifMessageBinding((ConstraintLayout) rootView, icon, safeIcon);
    }
    // With icon present and safe_icon absent, id is R.id.safe_icon here, so the message ends in
    // id/safe_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
