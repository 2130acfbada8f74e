/*
 * Wraps R.layout.include_demo_round_coner_imageview by its FlexboxLayout root and declares no
 * child fields. The inflate overloads build the tree and call bind. bind checks for null and
 * casts, with no id lookups.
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

public final class IncludeDemoRoundConerImageviewBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  private IncludeDemoRoundConerImageviewBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDemoRoundConerImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDemoRoundConerImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the inflater only uses parent for layout params; a null
    // parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.include_demo_round_coner_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDemoRoundConerImageviewBinding bind(@NonNull View rootView) {
    // Explicit null check, since @NonNull does not guard at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FlexboxLayout.
    return new IncludeDemoRoundConerImageviewBinding((FlexboxLayout) rootView);
  }
}
