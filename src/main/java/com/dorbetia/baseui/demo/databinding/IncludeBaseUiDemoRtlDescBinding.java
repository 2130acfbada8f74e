/*
 * Exposes the LinearLayout root of R.layout.include_base_ui_demo_rtl_desc together with its
 * DemoFragmentTextView, found by id tv_layout_direction. inflate creates the tree and passes it to
 * bind. bind performs the single lookup and either constructs the binding or throws a
 * NullPointerException that names the absent id. The returned object only holds references and
 * adds no behaviour of its own.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.sawa.base.zpbaseui.widget.DemoFragmentTextView;

public final class IncludeBaseUiDemoRtlDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DemoFragmentTextView tvLayoutDirection;

  private IncludeBaseUiDemoRtlDescBinding(@NonNull LinearLayout rootView,
      @NonNull DemoFragmentTextView tvLayoutDirection) {
    this.rootView = rootView;
    this.tvLayoutDirection = tvLayoutDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBaseUiDemoRtlDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBaseUiDemoRtlDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without adding it there; that is done explicitly just below.
    View root = inflater.inflate(R.layout.include_base_ui_demo_rtl_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBaseUiDemoRtlDescBinding bind(@NonNull 	android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.tv_layout_direction;
      // The lookup is assigned straight to DemoFragmentTextView, so a view with this id of another
      // type fails with ClassCastException rather than returning null.
      DemoFragmentTextView tvLayoutDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutDirection == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new IncludeBaseUiDemoRtlDescBinding((LinearLayout) rootView, tvLayoutDirection);
    }
    // Only reached by the break above; id still holds R.id.tv_layout_direction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
