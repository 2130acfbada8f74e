/*
 * Binds a layout whose top view is a DynamicView holding one DynamicImageView, and exposes both as
 * typed fields. inflate loads the layout and passes its top view to bind, which looks up the image
 * by id and throws if it is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.opensource.svgaplayer.dynamic.widgets.DynamicImageView;
import com.opensource.svgaplayer.dynamic.widgets.DynamicView;

public final class LayoutKtvCheckoutDynamicAvatarBinding implements ViewBinding {
  @NonNull
  private final DynamicView rootView;

  @NonNull
  public final DynamicImageView ivAvatar;

  private LayoutKtvCheckoutDynamicAvatarBinding(@NonNull DynamicView rootView,
      @NonNull DynamicImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public DynamicView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKtvCheckoutDynamicAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKtvCheckoutDynamicAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never adds the root itself; with attachToParent true it is added through
    // addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_ktv_checkout_dynamic_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKtvCheckoutDynamicAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      DynamicImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast assumes the given view is a DynamicView; any other type raises a
      // ClassCastException here, after the image lookup has succeeded.
      return new LayoutKtvCheckoutDynamicAvatarBinding((DynamicView) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
