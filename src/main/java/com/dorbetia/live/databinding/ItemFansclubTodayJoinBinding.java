/*
 * Wraps the item_fansclub_today_join layout, whose only view is an ImageView at its root. bind
 * rejects null and then uses the same ImageView both as the root and as ivTodayJoin.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class ItemFansclubTodayJoinBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; there is no separate child view.
   */
  @NonNull
  public final ImageView ivTodayJoin;

  private ItemFansclubTodayJoinBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivTodayJoin) {
    this.rootView = rootView;
    this.ivTodayJoin = ivTodayJoin;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansclubTodayJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansclubTodayJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams since attachToRoot is false; the addView call below
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fansclub_today_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansclubTodayJoinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the root itself is the view, so a non-ImageView root throws
    // ClassCastException here.
    ImageView ivTodayJoin = (ImageView) rootView;

    return new ItemFansclubTodayJoinBinding((ImageView) rootView, ivTodayJoin);
  }
}
