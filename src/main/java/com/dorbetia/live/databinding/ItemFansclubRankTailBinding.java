/*
 * Wraps the item_fansclub_rank_tail layout, whose whole content is one FontTextView serving as the
 * root. bind has no child ids to look up: it only rejects a null view and casts it to
 * FontTextView.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemFansclubRankTailBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  /**
   * The root is the only view, so there are no child fields to fill.
   */
  private ItemFansclubRankTailBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansclubRankTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansclubRankTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching relies on addView below and therefore
    // on a non-null parent.
    View root = inflater.inflate(R.layout.item_fansclub_rank_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansclubRankTailBinding bind(@NonNull View rootView) {
    // Gives an exception naming the argument instead of a failure deeper in the cast or
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view passed in is not a FontTextView.
    return new ItemFansclubRankTailBinding((FontTextView) rootView);
  }
}
