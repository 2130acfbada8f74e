/*
 * Wraps the seat countdown layout, whose ConstraintLayout root has no children bound, so the
 * binding carries only the root.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class ViewSeatCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewSeatCountdownBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. attachToParent true adds the root afterwards and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_seat_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatCountdownBinding bind(@NonNull View rootView) {
    // There is no child lookup here that would fail on a null root. Without this check, a null
    // would pass the cast and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSeatCountdownBinding((ConstraintLayout) rootView);
  }
}
