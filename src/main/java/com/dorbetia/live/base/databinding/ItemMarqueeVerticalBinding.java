/*
 * Wraps the item_marquee_vertical layout, whose only bound view is its FrameLayout root; no child
 * views are exposed. The inflate overloads create the root and pass it to bind, which checks for
 * null and casts.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;

public final class ItemMarqueeVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMarqueeVerticalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarqueeVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarqueeVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_marquee_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarqueeVerticalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed, so any non-null FrameLayout root binds; other view types raise
    // ClassCastException.
    return new ItemMarqueeVerticalBinding((FrameLayout) rootView);
  }
}
