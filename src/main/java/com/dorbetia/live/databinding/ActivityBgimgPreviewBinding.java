/*
 * Keeps typed references to the views of the activity_bgimg_preview layout. inflate builds the
 * view tree and passes its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind finds each required view by ID and throws if one is absent, so every returned instance has
 * all fields set.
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

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityBgimgPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView bgimgView;

  @NonNull
  public final FontTextView changeImg;

  @NonNull
  public final FontTextView checkStateComment;

  @NonNull
  public final FontTextView verifyingYv;

  @NonNull
  public final View viewTopLine;

  private ActivityBgimgPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView bgimgView, @NonNull FontTextView changeImg,
      @NonNull FontTextView checkStateComment, @NonNull FontTextView verifyingYv,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgimgView = bgimgView;
    this.changeImg = changeImg;
    this.checkStateComment = checkStateComment;
    this.verifyingYv = verifyingYv;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgimgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgimgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent,
    // and attaching is done below instead. With attachToParent true, parent must be non-null since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_bgimg_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBgimgPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id naming the first
    // view, in field order, that findViewById missed.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bgimg_view;
      ImageView bgimgView = rootView.findViewById(id);
      if (bgimgView == null) {
        break missingId;
      }

      id = R.id.change_img;
      FontTextView changeImg = rootView.findViewById(id);
      if (changeImg == null) {
        break missingId;
      }

      id = R.id.check_state_comment;
      FontTextView checkStateComment = rootView.findViewById(id);
      if (checkStateComment == null) {
        break missingId;
      }

      id = R.id.verifying_yv;
      FontTextView verifyingYv = rootView.findViewById(id);
      if (verifyingYv == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityBgimgPreviewBinding((ConstraintLayout) rootView, backBtn, bgimgView,
          changeImg, checkStateComment, verifyingYv, viewTopLine);
    }
    // Turns the numeric ID into its resource name so the message names the missing view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
