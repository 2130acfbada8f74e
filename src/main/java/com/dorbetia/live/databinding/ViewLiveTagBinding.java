/*
 * Wraps the view_live_tag layout, whose root is a BackgroundShapeFrameLayout with no child views
 * bound, so the binding exposes only that root through getRoot.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;

public final class ViewLiveTagBinding implements ViewBinding {
  @NonNull
  private final BackgroundShapeFrameLayout rootView;

  private ViewLiveTagBinding(@NonNull BackgroundShapeFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BackgroundShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_live_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveTagBinding bind(@NonNull View rootView) {
    // No child lookups can fail here, so the only check is on the root itself. A root of another
    // type fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLiveTagBinding((BackgroundShapeFrameLayout) rootView);
  }
}
