/*
 * Binds the view_gift_wall_award_num layout, whose root is itself a FontTextView with no child
 * lookups. The binding only wraps that root, so getRoot is the sole way to reach the text view.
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

public final class ViewGiftWallAwardNumBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  private ViewGiftWallAwardNumBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftWallAwardNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftWallAwardNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated text view, not the parent, is what bind receives.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_wall_award_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftWallAwardNumBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FontTextView.
    return new ViewGiftWallAwardNumBinding((FontTextView) rootView);
  }
}
