/*
 * Binds the fragment_top_content_state layout: a ConstraintLayout root holding a CommonStateLayout
 * and one TextView title. These are the same first two IDs as the top-and-bottom variant, without
 * tv_title_2. inflate builds the tree and hands it to bind, which checks both views before the
 * private constructor stores them.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentTopContentStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private FragmentTopContentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopContentStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get LayoutParams but never lets the inflater attach; addView below
   * does that only when asked.
   */
  @NonNull
  public static FragmentTopContentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_content_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopContentStateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even when both children were found.
      return new FragmentTopContentStateBinding((ConstraintLayout) rootView, layoutState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
