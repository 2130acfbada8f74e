/*
 * Binds the item_weibo_send_image layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind, which looks up five child views by id and wraps them, with
 * the root, in one object whose fields never change. Callers reach the children through the public
 * final fields and the root through getRoot. If any of the five ids is absent under the root, bind
 * stops at the first missing one and throws rather than return a partly filled object.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.R;

public final class ItemWeiboSendImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View ivImageStroke;

  @NonNull
  public final FrameLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutViolation;

  private ItemWeiboSendImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage, @NonNull View ivImageStroke,
      @NonNull FrameLayout layoutAdd, @NonNull LinearLayout layoutViolation) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivImageStroke = ivImageStroke;
    this.layoutAdd = layoutAdd;
    this.layoutViolation = layoutViolation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without layout params from a parent
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboSendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the root is added by addView below instead. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_weibo_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboSendImageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // Each lookup sets id before searching, and the lookups run in a fixed order. If two views are
    // missing, for example iv_delete and ivImage, the error names the earlier one, iv_delete.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageStroke;
      View ivImageStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStroke == null) {
        break missingId;
      }

      id = R.id.layout_add;
      FrameLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_violation;
      LinearLayout layoutViolation = ViewBindings.findChildViewById(rootView, id);
      if (layoutViolation == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ItemWeiboSendImageBinding((ConstraintLayout) rootView, ivDelete, ivImage,
          ivImageStroke, layoutAdd, layoutViolation);
    }
    // Reached only through a break. getResourceName turns the integer id into its resource name,
    // so the message shows a name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
