/*
 * Binds the dialog_debug_gift layout, a ConstraintLayout root with one required ImageView,
 * iv_screen; bind throws a NullPointerException naming iv_screen when it is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class DialogDebugGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor and never null, since bind checks the lookup first.
   */
  @NonNull
  public final ImageView ivScreen;

  private DialogDebugGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivScreen) {
    this.rootView = rootView;
    this.ivScreen = ivScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the result is the layout root. A parent, if passed, only shapes
    // layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_debug_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugGiftBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogDebugGiftBinding((ConstraintLayout) rootView, ivScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, this message can only name iv_screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
