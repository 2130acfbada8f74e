/*
 * Binds the item_weibo_follow_header layout's two text views to fields and checks that both exist
 * before an instance is made. Both inflate overloads go through bind, so every instance holds a
 * non-null root, tvNoFollowTips and tvTitle, none of which can be reassigned.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;

public final class ItemWeiboFollowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvNoFollowTips;

  @NonNull
  public final FontTextView tvTitle;

  private ItemWeiboFollowHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvNoFollowTips, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvNoFollowTips = tvNoFollowTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboFollowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboFollowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; the view is attached in the next step, if
    // asked for, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.item_weibo_follow_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tv_no_follow_tips is absent, the block exits before tv_title is looked up, so only that
   * first id appears in the exception, even when both are missing.
   */
  @NonNull
  public static ItemWeiboFollowHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_no_follow_tips;
      FontTextView tvNoFollowTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFollowTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemWeiboFollowHeaderBinding((ConstraintLayout) rootView, tvNoFollowTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
