/*
 * Binds the item_frame_decorate layout, a FrameLayout root with two ImageViews and one
 * FontTextView, into final fields. Both inflate overloads pass the new root to bind. bind looks up
 * iv_frame, iv_select and tv_decorating in that order and throws a NullPointerException naming the
 * first one absent, so a returned binding holds three non-null views.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemFrameDecorateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FontTextView tvDecorating;

  private ItemFrameDecorateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFrame,
      @NonNull ImageView ivSelect, @NonNull FontTextView tvDecorating) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.ivSelect = ivSelect;
    this.tvDecorating = tvDecorating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root rather than the parent goes to bind; a
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_frame_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameDecorateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with iv_frame present and iv_select absent, id is left at iv_select and
    // tv_decorating is never searched.
    missingId: {
      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_decorating;
      FontTextView tvDecorating = ViewBindings.findChildViewById(rootView, id);
      if (tvDecorating == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ItemFrameDecorateBinding((FrameLayout) rootView, ivFrame, ivSelect, tvDecorating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
