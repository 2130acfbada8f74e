/*
 * Binds the dialog_film_audience_setting layout: a ConstraintLayout root with nine required
 * children (two ImageViews, a LinearLayout, two FrameLayouts, a ProgressBar and three
 * FontTextViews). bind resolves them one at a time in a fixed order and stops at the first one
 * absent. The error therefore names only that view, even if later ones are missing too. The
 * constructor only stores references, and getRoot returns the ConstraintLayout that inflate
 * created or the caller passed to bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogFilmAudienceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView tvAudio;

  @NonNull
  public final FontTextView tvDisconnect;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private DialogFilmAudienceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudio, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutAudio, @NonNull FrameLayout layoutBottom,
      @NonNull FrameLayout layoutTop, @NonNull ProgressBar loading,
      @NonNull FontTextView tvAudio, @NonNull FontTextView tvDisconnect,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivClose = ivClose;
    this.layoutAudio = layoutAudio;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.tvAudio = tvAudio;
    this.tvDisconnect = tvDisconnect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilmAudienceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilmAudienceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching happens only through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_film_audience_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilmAudienceSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step overwrites id before its lookup. For example, if iv_audio and ivClose exist but
    // layoutAudio does not, the break leaves id equal to R.id.layoutAudio, and the exception
    // message names that view.
    missingId: {
      // This id is written iv_audio while the field is ivAudio. Code that looks the view up by id
      // must use the underscored name.
      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutAudio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      FontTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvDisconnect;
      FontTextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found. A wrong root
      // type therefore surfaces as ClassCastException, not as a missing-view error.
      return new DialogFilmAudienceSettingBinding((ConstraintLayout) rootView, ivAudio, ivClose,
          layoutAudio, layoutBottom, layoutTop, loading, tvAudio, tvDisconnect, tvTitle);
    }
    // Reached only through a break, so id is always the first of the nine ids whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
