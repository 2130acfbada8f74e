/*
 * Maps the activity_crop_image layout onto typed fields: a CropImageView, three ImageViews, a
 * ProgressBar and three FontTextViews under a ConstraintLayout root. Callers either inflate a new
 * tree or bind an existing one, and both paths end in bind. bind checks the eight ids in a fixed
 * order and builds the instance only when all of them are present.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.CropImageView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView ivCropImage;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final FontTextView tvOk;

  @NonNull
  public final FontTextView tvTitle;

  private ActivityCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView ivCropImage, @NonNull ImageView ivRotate, @NonNull ImageView ivZoomIn,
      @NonNull ImageView ivZoomOut, @NonNull ProgressBar progressBar,
      @NonNull FontTextView tvCancel, @NonNull FontTextView tvOk, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivCropImage = ivCropImage;
    this.ivRotate = ivRotate;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      // The view is added by hand instead of through the inflater's attach flag. That way the
      // returned root is always the inflated layout itself, which bind needs for its cast.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_crop_image;
      // Lookups run in declaration order and stop at the first null. For example, if both
      // iv_crop_image and tv_ok are absent, only iv_crop_image is reported.
      CropImageView ivCropImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCropImage == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_zoom_in;
      ImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_zoom_out;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      FontTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A view of another type passed to
      // bind fails here with a ClassCastException rather than the missing-id error.
      return new ActivityCropImageBinding((ConstraintLayout) rootView, ivCropImage, ivRotate,
          ivZoomIn, ivZoomOut, progressBar, tvCancel, tvOk, tvTitle);
    }
    // Reached only through a break, when id still holds the last id tried. getResourceName turns
    // that id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
