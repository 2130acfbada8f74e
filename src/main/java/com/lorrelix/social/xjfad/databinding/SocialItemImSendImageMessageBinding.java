/*
 * Ties the sent-image row layout to an image view and a progress group made of a LinearLayout, a
 * ProgressBar and a count TextView. inflate builds the tree and hands the root to bind. bind looks
 * up the four children in a fixed order (image, progress, progress_bar, progress_count) and either
 * returns a binding with all of them or throws naming the first one missing. getRoot returns the
 * ConstraintLayout that bind received.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.social.xjfad.R;

public final class SocialItemImSendImageMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressCount;

  private SocialItemImSendImageMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout progress,
      @NonNull ProgressBar progressBar, @NonNull TextView progressCount) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressCount = progressCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImSendImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImSendImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_item_im_send_image_message, parent, false);
    // The inflater never attaches, since its third argument is false, so this adds root itself. It
    // needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImSendImageMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Each lookup searches the whole subtree under rootView, so progress_bar is found whether it
      // sits inside progress or beside it.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_count;
      TextView progressCount = ViewBindings.findChildViewById(rootView, id);
      if (progressCount == null) {
        break missingId;
      }

      return new SocialItemImSendImageMessageBinding((ConstraintLayout) rootView, image, progress,
          progressBar, progressCount);
    }
    // id holds whichever lookup failed. With only image present, the message names the progress
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
