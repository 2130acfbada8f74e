/*
 * Binds the social_item_gif_selectable layout, a ConstraintLayout root with two required
 * ImageViews, icon and selector. Both inflate overloads end in bind. bind finds the two views by
 * id under the root and builds the binding only when both exist. So a caller holding an instance
 * can use either field without a null check.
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

public final class SocialItemGifSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView selector;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private SocialItemGifSelectableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView selector) {
    this.rootView = rootView;
    this.icon = icon;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemGifSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemGifSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so this call returns the layout root itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.social_item_gif_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemGifSelectableBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when icon was found, so an error from here on names selector.
      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout's top element has that type; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new SocialItemGifSelectableBinding((ConstraintLayout) rootView, icon, selector);
    }
    // Throws NullPointerException, with the missing id's resource name in the message, instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
