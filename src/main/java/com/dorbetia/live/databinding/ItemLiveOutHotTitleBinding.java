/*
 * Binds a title row layout: a LinearLayout root holding an icon image and a styled title text.
 * bind looks up iv_ico and then tv_title, and returns the holder only when both exist; both
 * inflate overloads go through it.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveOutHotTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final FontTextView tvTitle;

  private ItemLiveOutHotTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIco,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivIco = ivIco;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOutHotTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOutHotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_out_hot_title, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOutHotTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order; if both views are missing, only iv_ico is reported,
      // since the first null breaks out of the block.
      id = R.id.iv_ico;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, and the cast runs only after
      // both children have been found.
      return new ItemLiveOutHotTitleBinding((LinearLayout) rootView, ivIco, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
