/*
 * Gives typed access to the views of the pk_face_preview_item layout under its ConstraintLayout
 * root. inflate builds the hierarchy from that resource and calls bind. bind finds six ImageView
 * and FontTextView children by id in a fixed order and constructs the binding only if all of them
 * are present; otherwise it throws NullPointerException naming the first id not found.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class PkFacePreviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pkFaceCornerIcon;

  @NonNull
  public final ImageView pkFaceIcon;

  @NonNull
  public final FontTextView pkFaceWrapDesc;

  @NonNull
  public final FontTextView pkFaceWrapName;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final ImageView showNormalBtn;

  /**
   * Four of the six parameters are ImageViews and two are FontTextViews, so the argument order in
   * bind is the only thing tying each field to its id; a swapped pair still compiles.
   */
  private PkFacePreviewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pkFaceCornerIcon, @NonNull ImageView pkFaceIcon,
      @NonNull FontTextView pkFaceWrapDesc, @NonNull FontTextView pkFaceWrapName,
      @NonNull ImageView previewImg, @NonNull ImageView showNormalBtn) {
    this.rootView = rootView;
    this.pkFaceCornerIcon = pkFaceCornerIcon;
    this.pkFaceIcon = pkFaceIcon;
    this.pkFaceWrapDesc = pkFaceWrapDesc;
    this.pkFaceWrapName = pkFaceWrapName;
    this.previewImg = previewImg;
    this.showNormalBtn = showNormalBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkFacePreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkFacePreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent while the inflater
    // still returns the root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pk_face_preview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkFacePreviewItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    // A view whose id matches but whose class differs throws ClassCastException at assignment
    // rather than breaking out; only lookups that return null reach the error below.
    missingId: {
      id = R.id.pk_face_corner_icon;
      ImageView pkFaceCornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkFaceCornerIcon == null) {
        break missingId;
      }

      id = R.id.pk_face_icon;
      ImageView pkFaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkFaceIcon == null) {
        break missingId;
      }

      id = R.id.pk_face_wrap_desc;
      FontTextView pkFaceWrapDesc = ViewBindings.findChildViewById(rootView, id);
      if (pkFaceWrapDesc == null) {
        break missingId;
      }

      id = R.id.pk_face_wrap_name;
      FontTextView pkFaceWrapName = ViewBindings.findChildViewById(rootView, id);
      if (pkFaceWrapName == null) {
        break missingId;
      }

      id = R.id.preview_img;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.show_normal_btn;
      ImageView showNormalBtn = ViewBindings.findChildViewById(rootView, id);
      if (showNormalBtn == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new PkFacePreviewItemLayoutBinding((ConstraintLayout) rootView, pkFaceCornerIcon,
          pkFaceIcon, pkFaceWrapDesc, pkFaceWrapName, previewImg, showNormalBtn);
    }
    // With both pk_face_icon and preview_img missing, the break comes at pk_face_icon, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
