/*
 * Holds typed references to the ten required children of the pb_live_pk layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes its root to bind, which resolves the IDs
 * in alphabetical order of their names and stops at the first one absent. On success every field
 * is final and non-null. On failure a NullPointerException names the missing resource. No other
 * state is kept, so callers update the score texts, progress views and medals directly through the
 * fields.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.live.base.widget.FontTextView;

public final class PbLivePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is bound like any other child, so removing it from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineProgress;

  @NonNull
  public final ImageView ivLeftPkMedal;

  /**
   * Typed as BZSvgaImageView; the view declared under iv_progress must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BZSvgaImageView ivProgress;

  @NonNull
  public final ImageView ivRightPkMedal;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final View progressLeft;

  @NonNull
  public final View progressRight;

  @NonNull
  public final FontTextView tvLeftScore;

  @NonNull
  public final FontTextView tvRightScore;

  private PbLivePkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineProgress, @NonNull ImageView ivLeftPkMedal,
      @NonNull BZSvgaImageView ivProgress, @NonNull ImageView ivRightPkMedal,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull View progressLeft,
      @NonNull View progressRight, @NonNull FontTextView tvLeftScore,
      @NonNull FontTextView tvRightScore) {
    this.rootView = rootView;
    this.guidelineProgress = guidelineProgress;
    this.ivLeftPkMedal = ivLeftPkMedal;
    this.ivProgress = ivProgress;
    this.ivRightPkMedal = ivRightPkMedal;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.progressLeft = progressLeft;
    this.progressRight = progressRight;
    this.tvLeftScore = tvLeftScore;
    this.tvRightScore = tvRightScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbLivePkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding afterwards means bind always receives the pb_live_pk root
    // itself, never the parent.
    View root = inflater.inflate(R.layout.pb_live_pk, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, yet attachToParent true needs a non-null parent here
      // or a NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbLivePkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so an early exit leaves id naming exactly the
      // view that was not found; e.g. a layout lacking only ll_right fails on the sixth lookup
      // with that name.
      id = R.id.guideline_progress;
      Guideline guidelineProgress = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProgress == null) {
        break missingId;
      }

      id = R.id.iv_left_pk_medal;
      ImageView ivLeftPkMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftPkMedal == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      BZSvgaImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_right_pk_medal;
      ImageView ivRightPkMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPkMedal == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.progress_left;
      View progressLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressLeft == null) {
        break missingId;
      }

      id = R.id.progress_right;
      View progressRight = ViewBindings.findChildViewById(rootView, id);
      if (progressRight == null) {
        break missingId;
      }

      id = R.id.tv_left_score;
      FontTextView tvLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScore == null) {
        break missingId;
      }

      id = R.id.tv_right_score;
      FontTextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScore == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException after
      // all ten lookups have succeeded.
      return new PbLivePkBinding((ConstraintLayout) rootView, guidelineProgress, ivLeftPkMedal,
          ivProgress, ivRightPkMedal, llLeft, llRight, progressLeft, progressRight, tvLeftScore,
          tvRightScore);
    }
    // Converts the integer ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
