/*
 * Binds the item_wishlist_support layout, a FrameLayout root holding a required
 * RoundCornerImageView and a required FontTextView; inflate builds the tree and bind resolves
 * both, throwing if either id is absent.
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
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class ItemWishlistSupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final FontTextView tvCount;

  private ItemWishlistSupportBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull FontTextView tvCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishlistSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishlistSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for LayoutParams; the explicit addView below attaches the root when
    // attachToParent is true and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_wishlist_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishlistSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only two lookups, a missing ivAvatar reports ivAvatar even if tvCount is also missing,
    // since the block exits at the first null.
    missingId: {
      id = R.id.ivAvatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after both children are found.
      return new ItemWishlistSupportBinding((FrameLayout) rootView, ivAvatar, tvCount);
    }
    // The message ends in the resource name, for example package:id/tvCount when only tvCount is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
