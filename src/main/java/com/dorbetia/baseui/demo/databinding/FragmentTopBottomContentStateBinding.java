/*
 * Binds the fragment_top_bottom_content_state layout, whose root is a ConstraintLayout holding a
 * CommonStateLayout and two TextView titles. inflate builds the tree and passes it to bind. bind
 * resolves the three children in field order and only then constructs the binding, so each field
 * is non-null on any returned instance.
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

public final class FragmentTopBottomContentStateBinding implements ViewBinding {
  /**
   * ConstraintLayout rather than LinearLayout: bind casts the root to this type, so the layout's
   * root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from R.id.tv_title_2; the resource keeps the underscore that the field name drops.
   */
  @NonNull
  public final TextView tvTitle2;

  private FragmentTopBottomContentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBottomContentStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call fails at addView, before bind is
   * reached.
   */
  @NonNull
  public static FragmentTopBottomContentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_bottom_content_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBottomContentStateBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new FragmentTopBottomContentStateBinding((ConstraintLayout) rootView, layoutState,
          tvTitle, tvTitle2);
    }
    // Example: if layout_state and tv_title exist but tv_title_2 does not, id is R.id.tv_title_2
    // when the break jumps here, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
