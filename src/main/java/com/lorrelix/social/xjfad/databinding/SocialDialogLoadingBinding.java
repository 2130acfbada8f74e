/*
 * Binds the social_dialog_loading layout, a ConstraintLayout root with one ProgressBar. inflate
 * builds the tree and calls bind, which finds the progress bar and returns a binding, or throws
 * NullPointerException if it is absent.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.social.xjfad.R;

public final class SocialDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Holds the same view as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  private SocialDialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id comes from the platform's android.R, not the app's R. The layout must tag its
      // ProgressBar with the framework progress id for this lookup to succeed.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, since findChildViewById skips rootView itself. A root
      // of the wrong type throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SocialDialogLoadingBinding((ConstraintLayout) rootView, progress, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
