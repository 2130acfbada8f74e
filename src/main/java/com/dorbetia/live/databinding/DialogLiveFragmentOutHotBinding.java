/*
 * Wraps the dialog_live_fragment_out_hot layout so callers get its views as typed fields instead
 * of repeated ID lookups. Either inflate overload produces the view tree and hands it to bind.
 * bind resolves the required child, casts the root and builds the immutable holder. A missing
 * child aborts with an exception naming its ID.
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

public final class DialogLiveFragmentOutHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainView;

  private DialogLiveFragmentOutHotBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout mainView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFragmentOutHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFragmentOutHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only to supply layout params for the root, and attaching is left
    // to the next step. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_live_fragment_out_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFragmentOutHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // mainView is the root itself, cast rather than searched for, so mainView and getRoot()
      // return the same FrameLayout.
      FrameLayout mainView = (FrameLayout) rootView;

      return new DialogLiveFragmentOutHotBinding((FrameLayout) rootView, fragmentContainer,
          mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
