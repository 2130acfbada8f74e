/*
 * Ties the sent-GIF row layout to two ImageView fields, icon and safeIcon. inflate builds the tree
 * and passes the root to bind. bind checks icon first and safe_icon second, returning a binding
 * only when both exist and otherwise throwing with the first missing id's resource name.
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

public final class SocialItemImSendGifMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView safeIcon;

  private SocialItemImSendGifMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static SocialItemImSendGifMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImSendGifMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from it without
    // being added. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.social_item_im_send_gif_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImSendGifMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.icon;
      // Only the root's descendants are searched. Order matters for the error: a layout lacking
      // both ids reports icon, not safe_icon.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.safe_icon;
      ImageView safeIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is some other ViewGroup.
      return new SocialItemImSendGifMessageBinding((ConstraintLayout) rootView, icon, safeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
