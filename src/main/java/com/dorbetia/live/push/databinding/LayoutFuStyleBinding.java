/*
 * Wraps a layout whose root view is itself a StyleControlView and has no child lookups. getRoot
 * and viewStyleControl return the same object, so callers can use either one.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;
import com.dorbetia.push.videofilter.faceunity.widget.StyleControlView;

public final class LayoutFuStyleBinding implements ViewBinding {
  @NonNull
  private final StyleControlView rootView;

  @NonNull
  public final StyleControlView viewStyleControl;

  private LayoutFuStyleBinding(@NonNull StyleControlView rootView,
      @NonNull StyleControlView viewStyleControl) {
    this.rootView = rootView;
    this.viewStyleControl = viewStyleControl;
  }

  @Override
  @NonNull
  public StyleControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the next step, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fu_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuStyleBinding bind(@NonNull View rootView) {
    // This null check is explicit because there is no child lookup that would otherwise report a
    // missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, so this cast throws ClassCastException for any root that is not
    // a StyleControlView.
    StyleControlView viewStyleControl = (StyleControlView) rootView;

    return new LayoutFuStyleBinding((StyleControlView) rootView, viewStyleControl);
  }
}
