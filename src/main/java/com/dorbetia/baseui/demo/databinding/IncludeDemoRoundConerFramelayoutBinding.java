/*
 * Holds the FlexboxLayout root of R.layout.include_demo_round_coner_framelayout and nothing else,
 * since this binding declares no child views. inflate creates and optionally attaches the tree.
 * bind rejects null and then casts the root.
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

public final class IncludeDemoRoundConerFramelayoutBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  private IncludeDemoRoundConerFramelayoutBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDemoRoundConerFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDemoRoundConerFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; addView below performs any
    // attachment.
    View root = inflater.inflate(R.layout.include_demo_round_coner_framelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDemoRoundConerFramelayoutBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time; this gives a clear NPE named
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout's root to be a FlexboxLayout, otherwise ClassCastException.
    return new IncludeDemoRoundConerFramelayoutBinding((FlexboxLayout) rootView);
  }
}
