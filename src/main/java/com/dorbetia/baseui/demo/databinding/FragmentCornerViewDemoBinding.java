/*
 * Wraps a corner-view demo layout whose root is a NestedScrollView and which exposes no child
 * views, so bind only checks and casts the root; both inflate overloads end in that bind.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.baseui.demo.R;

public final class FragmentCornerViewDemoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentCornerViewDemoBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCornerViewDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCornerViewDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_corner_view_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCornerViewDemoBinding bind(@NonNull View rootView) {
    // Explicit null check, because with no child lookups nothing else would fail on a null root:
    // casting null succeeds and would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCornerViewDemoBinding((NestedScrollView) rootView);
  }
}
