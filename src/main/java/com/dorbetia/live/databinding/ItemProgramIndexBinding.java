/*
 * Gives typed access to the views of the item_program_index layout: a ConstraintLayout root
 * holding a background image, an icon, a BZSvgaImageView tag view, a content container, a
 * placeholder and two text views. inflate loads the layout and passes its root to bind, which
 * resolves each child id in turn and throws a NullPointerException naming the first one it cannot
 * find. Unlike the other fields, clTopContainer is not looked up; it is the root view itself.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemProgramIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and as what getRoot returns, so changes through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Declared as BZSvgaImageView, so bind fails with ClassCastException rather than the
   * missing-view error if the layout puts another view class under iv_tag.
   */
  @NonNull
  public final BZSvgaImageView ivTag;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Typed as plain View; bind checks only that placeholder_view is present.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final FontTextView tvTag;

  @NonNull
  public final FontTextView tvTitle;

  private ItemProgramIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopContainer, @NonNull ShapeableImageView ivBackground,
      @NonNull ImageView ivIcon, @NonNull BZSvgaImageView ivTag,
      @NonNull ConstraintLayout layoutContent, @NonNull View placeholderView,
      @NonNull FontTextView tvTag, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.layoutContent = layoutContent;
    this.placeholderView = placeholderView;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that inflate returns the item root, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_program_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramIndexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // The root doubles as the top container, so it needs no lookup and can never be the id
      // reported as missing. This cast runs before any lookup, so a root of another type fails
      // here first.
      ConstraintLayout clTopContainer = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      BZSvgaImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      FontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemProgramIndexBinding((ConstraintLayout) rootView, clTopContainer, ivBackground,
          ivIcon, ivTag, layoutContent, placeholderView, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
