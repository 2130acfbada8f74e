/*
 * Exposes only the FlexboxLayout root of R.layout.include_demo_round_coner_linearlayout, with no
 * child views bound. inflate creates the tree, optionally adds it to the parent, and passes it to
 * bind. bind checks for null and casts.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.baseui.demo.R;
import com.google.android.flexbox.FlexboxLayout;

public final class IncludeDemoRoundConerLinearlayoutBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  private IncludeDemoRoundConerLinearlayoutBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDemoRoundConerLinearlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDemoRoundConerLinearlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params; the root is attached below
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_demo_round_coner_linearlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDemoRoundConerLinearlayoutBinding bind(@NonNull View rootView) {
    // Fails with an NPE named rootView, because the @NonNull annotation is not checked at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the root is a FlexboxLayout.
    return new IncludeDemoRoundConerLinearlayoutBinding((FlexboxLayout) rootView);
  }
}
