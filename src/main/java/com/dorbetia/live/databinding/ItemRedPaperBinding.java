/*
 * Gives typed access to the item_red_paper layout: a ConstraintLayout root with two image views
 * and three text views. Either inflate overload loads the layout and routes the root through bind,
 * the single place where lookups happen, so a binding built by any path has passed the same
 * checks. bind resolves the five ids in declaration order and throws a NullPointerException naming
 * the first one not found.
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

public final class ItemRedPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivRedPaper;

  @NonNull
  public final FontTextView tvRedPaperValue;

  @NonNull
  public final FontTextView tvSizeTitle;

  @NonNull
  public final FontTextView tvSizeValue;

  /**
   * Private; the only caller is bind, which passes views already found and non-null.
   */
  private ItemRedPaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivRedPaper, @NonNull FontTextView tvRedPaperValue,
      @NonNull FontTextView tvSizeTitle, @NonNull FontTextView tvSizeValue) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.ivRedPaper = ivRedPaper;
    this.tvRedPaperValue = tvRedPaperValue;
    this.tvSizeTitle = tvSizeTitle;
    this.tvSizeValue = tvSizeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the item root; with true, inflate
    // would return the parent and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.item_red_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPaperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // If the layout lacks both iv_diamond and a later id, only iv_diamond is reported, since
      // each failed step ends the block at once.
      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_red_paper;
      ImageView ivRedPaper = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPaper == null) {
        break missingId;
      }

      id = R.id.tv_red_paper_value;
      FontTextView tvRedPaperValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPaperValue == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      FontTextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_size_value;
      FontTextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemRedPaperBinding((ConstraintLayout) rootView, ivDiamond, ivRedPaper,
          tvRedPaperValue, tvSizeTitle, tvSizeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
