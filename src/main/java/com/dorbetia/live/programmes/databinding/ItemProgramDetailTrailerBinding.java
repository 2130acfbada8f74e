/*
 * Binds the item_program_detail_trailer layout: a ConstraintLayout root holding an avatar, an
 * up-arrow image, a nested content ConstraintLayout, a RecyclerView for related programmes, and
 * four text views. Both inflate overloads pass through bind, which resolves all eight children by
 * id and throws if any is missing, so every field of a returned instance is non-null. The
 * RecyclerView is exposed only as a reference; nothing here sets its adapter or layout manager.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;

public final class ItemProgramDetailTrailerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivArrowUp;

  public final ImageView ivAvatar;

  public final ConstraintLayout llContent;

  public final RecyclerView rvProgramRelated;

  public final FontTextView tvName;

  public final FontTextView tvTag;

  /**
   * Declared as a plain TextView while the other text fields are FontTextView, so only TextView
   * methods are reachable through this field.
   */
  public final TextView tvTime;

  public final FontTextView tvTitle;

  private ItemProgramDetailTrailerBinding(ConstraintLayout rootView, ImageView ivArrowUp,
      ImageView ivAvatar, ConstraintLayout llContent, RecyclerView rvProgramRelated,
      FontTextView tvName, FontTextView tvTag, TextView tvTime, FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrowUp = ivArrowUp;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.rvProgramRelated = rvProgramRelated;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProgramDetailTrailerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProgramDetailTrailerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view to the parent by hand, so bind gets the item root
    // while layout_ attributes are still resolved against the parent.
    View root = inflater.inflate(R.layout.item_program_detail_trailer, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each child in the order listed; the label lets the first null lookup jump straight to
   * the error path with id still set to the failing id.
   */
  public static ItemProgramDetailTrailerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_program_related;
      RecyclerView rvProgramRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramRelated == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      FontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Example: if iv_arrow_up through tv_tag resolve but tv_time does not, id holds R.id.tv_time
      // at the break, and the exception message ends with the resource name of that id.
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

      // Runs only after all eight lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ItemProgramDetailTrailerBinding((ConstraintLayout) rootView, ivArrowUp, ivAvatar,
          llContent, rvProgramRelated, tvName, tvTag, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resolved id name rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
