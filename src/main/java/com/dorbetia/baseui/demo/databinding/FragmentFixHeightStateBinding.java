/*
 * Wraps a layout with a FrameLayout root and a single required CommonStateLayout child, exposed as
 * layoutState. Inflation and binding follow the same path as the other bindings: inflate delegates
 * to bind, which looks up the one id and throws a NullPointerException naming it if absent.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentFixHeightStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null in every instance, because bind returns only after finding it.
   */
  @NonNull
  public final CommonStateLayout layoutState;

  private FragmentFixHeightStateBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState) {
    this.rootView = rootView;
    this.layoutState = layoutState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixHeightStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixHeightStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_fix_height_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixHeightStateBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentFixHeightStateBinding((FrameLayout) rootView, layoutState);
    }
    // With a single lookup, id here is always R.id.layout_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
