/*
 * Binds the view_live_tag layout, whose root is a BackgroundShapeFrameLayout and which exposes no
 * child views. inflate creates the view and bind only checks it for null and casts it.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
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
    // The parent only supplies layout params here; the root is added by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveTagBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into an NPE
    // carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type fails with ClassCastException.
    return new ViewLiveTagBinding((BackgroundShapeFrameLayout) rootView);
  }
}
