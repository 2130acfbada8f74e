/*
 * Binds the item_programmes_play_list_item layout, keeping typed references to its RelativeLayout
 * root and eight children: a divider, a cover image inside a rounded container, a title
 * ConstraintLayout, and four FontTextViews. Both inflate overloads end in bind, which looks up all
 * eight by id under the root and throws on the first one missing, so every field of a returned
 * instance is non-null.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.RoundAngleRelativeLayout;
import com.dorbetia.live.programmes.R;

public final class ItemProgrammesPlayListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A plain View, so only generic View calls such as visibility changes are available through this
   * field.
   */
  public final View dividerLine;

  public final ImageView ivCover;

  public final RoundAngleRelativeLayout rlCover;

  public final ConstraintLayout rlTitle;

  public final FontTextView tvBtn;

  public final FontTextView tvSubtitle;

  public final FontTextView tvTime;

  public final FontTextView tvTitle;

  private ItemProgrammesPlayListItemBinding(RelativeLayout rootView, View dividerLine,
      ImageView ivCover, RoundAngleRelativeLayout rlCover, ConstraintLayout rlTitle,
      FontTextView tvBtn, FontTextView tvSubtitle, FontTextView tvTime, FontTextView tvTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivCover = ivCover;
    this.rlCover = rlCover;
    this.rlTitle = rlTitle;
    this.tvBtn = tvBtn;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemProgrammesPlayListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProgrammesPlayListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the inflater returns the item root and bind can search it; the
    // parent still supplies LayoutParams, and attaching follows only when requested.
    View root = inflater.inflate(R.layout.item_programmes_play_list_item, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches from rootView at any depth, so iv_cover is found the same way whether or
   * not it sits inside rl_cover; order matters only for which id the error reports.
   */
  public static ItemProgrammesPlayListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Example: if divider_line and iv_cover resolve but rl_cover does not, the break leaves id
      // as R.id.rl_cover, and the lookups from rl_title through tv_title never run.
      id = R.id.rl_cover;
      RoundAngleRelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      FontTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ItemProgrammesPlayListItemBinding((RelativeLayout) rootView, dividerLine, ivCover,
          rlCover, rlTitle, tvBtn, tvSubtitle, tvTime, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
