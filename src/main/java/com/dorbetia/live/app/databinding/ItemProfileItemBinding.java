/*
 * Binds the nine children of the item_profile_item layout, under a FrameLayout root, into final
 * fields. inflate creates the tree and hands its root to bind, which resolves each id in
 * declaration order. bind builds the instance only when every child is present; otherwise it
 * throws with the first missing id's resource name.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemProfileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as LinearLayout, so the fl_level view must be a LinearLayout in the layout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout flLevel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivNext;

  /**
   * line and redPoint are plain Views, so any view class with those ids is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View redPoint;

  @NonNull
  public final FontTextView tvLeftText;

  /**
   * Typed as TextView rather than FontTextView, so only TextView members are available through
   * this field without a cast.
   */
  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final FontTextView tvText;

  private ItemProfileItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout flLevel,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLevel, @NonNull ImageView ivNext,
      @NonNull View line, @NonNull View redPoint, @NonNull FontTextView tvLeftText,
      @NonNull TextView tvLevel, @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.flLevel = flLevel;
    this.ivIcon = ivIcon;
    this.ivLevel = ivLevel;
    this.ivNext = ivNext;
    this.line = line;
    this.redPoint = redPoint;
    this.tvLeftText = tvLeftText;
    this.tvLevel = tvLevel;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens below and fails at
    // addView if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id at the first absent child. If iv_next
    // and tv_text are both absent, the earlier iv_next is reported.
    missingId: {
      id = R.id.fl_level;
      LinearLayout flLevel = ViewBindings.findChildViewById(rootView, id);
      if (flLevel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      FontTextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the FrameLayout cast then requires the layout
      // root to be a FrameLayout.
      return new ItemProfileItemBinding((FrameLayout) rootView, flLevel, ivIcon, ivLevel, ivNext,
          line, redPoint, tvLeftText, tvLevel, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
