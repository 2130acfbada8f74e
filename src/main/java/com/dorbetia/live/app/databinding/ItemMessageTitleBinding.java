/*
 * Binds the item_message_title layout, a FrameLayout root holding an ImageView and a FontTextView.
 * inflate creates the views and passes the root to bind. bind resolves iv_mark_all_read and then
 * tv_title, and throws a NullPointerException with the resource name of the first id it cannot
 * find.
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

public final class ItemMessageTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMarkAllRead;

  @NonNull
  public final FontTextView tvTitle;

  private ItemMessageTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMarkAllRead,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivMarkAllRead = ivMarkAllRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself reaches bind; addView then attaches it,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If iv_mark_all_read is absent, the exception names it and tv_title is never searched.
    missingId: {
      id = R.id.iv_mark_all_read;
      ImageView ivMarkAllRead = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkAllRead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemMessageTitleBinding((FrameLayout) rootView, ivMarkAllRead, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
