/*
 * Wraps the item_big_emoji layout, a FrameLayout root with one ImageView, ivPreview. inflate
 * creates the view and calls bind, which checks for that child and builds the holder.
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
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemBigEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  private ItemBigEmojiBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflation only takes layout parameters from parent;
    // addView attaches the root when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_big_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigEmojiBinding bind(@NonNull View rootView) {
    // A missing ivPreview throws NullPointerException with its resource name instead of returning
    // a holder with a null field.
    int id = R.id.ivPreview;
    ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
    if (ivPreview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ClassCastException here means the bound root is not a FrameLayout.
    return new ItemBigEmojiBinding((FrameLayout) rootView, ivPreview);
  }
}
