/*
 * Binds the dialog_full_screen_fragment_2 layout, a RelativeLayout root with a FrameLayout
 * container and a navBarView child. inflate creates the tree, attaches it only when asked, and
 * hands it to bind. bind requires both children before building the binding and otherwise throws,
 * naming the missing id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;

public final class DialogFullScreenFragment2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View navBarView;

  private DialogFullScreenFragment2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull View navBarView) {
    this.rootView = rootView;
    this.container = container;
    this.navBarView = navBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_full_screen_fragment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenFragment2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navBarView;
      // navBarView is typed as plain View, so any view class with this id passes the lookup. Only
      // container is type-checked beyond View.
      View navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after both children were found.
      return new DialogFullScreenFragment2Binding((RelativeLayout) rootView, container, navBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
