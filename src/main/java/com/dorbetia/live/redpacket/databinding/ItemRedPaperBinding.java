/*
 * Binds the item_red_paper layout, rooted in a ConstraintLayout, to two ImageViews and three
 * FontTextViews. Callers either use inflate, which never lets the inflater attach and adds the
 * root to the parent itself when asked, or pass an existing root to bind. bind finds iv_diamond,
 * iv_red_paper, tv_red_paper_value, tv_size_title and tv_size_value in that order. It creates the
 * binding only when all five exist, and otherwise throws a NullPointerException with the first
 * missing id's name.
 */
package com.dorbetia.live.redpacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.redpacket.R;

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

  /**
   * Returns the ConstraintLayout given to bind; this is the view to place on screen, since every
   * field refers to one of its descendants.
   */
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
    // Passing false keeps the inflater from adding the view, so inflate returns the layout's own
    // root, which bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_red_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPaperBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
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

      // Reached only when all five lookups returned non-null; the cast requires rootView to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ItemRedPaperBinding((ConstraintLayout) rootView, ivDiamond, ivRedPaper,
          tvRedPaperValue, tvSizeTitle, tvSizeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
