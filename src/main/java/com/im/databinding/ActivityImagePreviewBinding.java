/*
 * Gives typed access to six named children of the activity_image_preview layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the tree and passes it to bind. bind looks up
 * back_btn, default_bg, image_showview, progress_circular, progress_text and view_top_line in that
 * order and builds the binding only after all six are found. Otherwise it throws
 * NullPointerException naming the first absent id, so a binding never carries a null field.
 */
package com.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.CircularProgressView;
import com.dorbetia.live.base.widget.FontTextView;
import com.im.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout defaultBg;

  @NonNull
  public final ImageView imageShowview;

  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final FontTextView progressText;

  @NonNull
  public final View viewTopLine;

  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull FrameLayout defaultBg,
      @NonNull ImageView imageShowview, @NonNull CircularProgressView progressCircular,
      @NonNull FontTextView progressText, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.defaultBg = defaultBg;
    this.imageShowview = imageShowview;
    this.progressCircular = progressCircular;
    this.progressText = progressText;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent for layout params, and leaves
    // attaching getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given here for layout params only; attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.default_bg;
      FrameLayout defaultBg = rootView.findViewById(id);
      if (defaultBg == null) {
        break missingId;
      }

      id = R.id.image_showview;
      ImageView imageShowview = rootView.findViewById(id);
      if (imageShowview == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressView progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_text;
      FontTextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must itself be a ConstraintLayout or this cast throws.
      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, backBtn, defaultBg,
          imageShowview, progressCircular, progressText, viewTopLine);
    }
    // If progress_text is absent, id stops at R.id.progress_text and the message names it, even
    // when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
