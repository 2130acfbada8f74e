/*
 * Wraps the dialog_fragment_web layout, a FrameLayout root that holds one FrameLayout container,
 * and exposes that container as a field. The inflate overloads build the view tree and then pass
 * it to bind, which checks for the single child and throws if it is missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class DialogFragmentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDialogContainer;

  private DialogFragmentWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogContainer) {
    this.rootView = rootView;
    this.flDialogContainer = flDialogContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so the inflater returns the layout root; addView on the next
    // lines does the attaching, so it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWebBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block, and a missing container is reported
    // straight from this branch.
    int id = R.id.fl_dialog_container;
    FrameLayout flDialogContainer = ViewBindings.findChildViewById(rootView, id);
    if (flDialogContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both the root and the container are FrameLayouts, and the cast fails if the view passed to
    // bind has any other type.
    return new DialogFragmentWebBinding((FrameLayout) rootView, flDialogContainer);
  }
}
