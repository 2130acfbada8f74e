/*
 * Binds the item_program_detail_trailer_item layout, keeping typed references to its
 * ConstraintLayout root and seven children: an avatar, a RecyclerItemSvgaView, a top LinearLayout,
 * time and title text, and two plain views. Inflation always ends in bind, which resolves each
 * child by id and throws naming the first one that is absent, so a returned instance never has a
 * null field. Callers fill the views through the public fields.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;
import com.dorbetia.live.programmes.widget.RecyclerItemSvgaView;

public final class ItemProgramDetailTrailerItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivAvatar;

  public final RecyclerItemSvgaView ivLiving;

  public final LinearLayout llTop;

  /**
   * Typed TextView, not FontTextView like tvTitle, so only TextView methods are available here.
   */
  public final TextView tvTime;

  public final FontTextView tvTitle;

  public final View viewLeft;

  public final View viewRight;

  private ItemProgramDetailTrailerItemBinding(ConstraintLayout rootView, ImageView ivAvatar,
      RecyclerItemSvgaView ivLiving, LinearLayout llTop, TextView tvTime, FontTextView tvTitle,
      View viewLeft, View viewRight) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLiving = ivLiving;
    this.llTop = llTop;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProgramDetailTrailerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProgramDetailTrailerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the item root rather than the parent, then attaches
    // manually if asked; a null parent with attach true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_program_detail_trailer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first failure; view_right is checked last, so
   * when only it is missing the six earlier lookups have already succeeded and id holds
   * R.id.view_right when the error is raised.
   */
  public static ItemProgramDetailTrailerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_living;
      RecyclerItemSvgaView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the root cast here throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemProgramDetailTrailerItemBinding((ConstraintLayout) rootView, ivAvatar,
          ivLiving, llTop, tvTime, tvTitle, viewLeft, viewRight);
    }
    // Converts the failing id into its resource name so the message identifies the absent view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
