/*
 * Gives typed access to the picture-viewing layout: a ConstraintLayout root holding an ImageView,
 * a PhotoView, a ProgressBar and a CTextView. inflate creates the layout and always finishes in
 * bind. bind resolves these four views in order and returns the holder only when all exist. The
 * first missing one stops the search and is named in a NullPointerException.
 */
package com.lorrelix.social.xjfad.databinding;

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

import com.dorbetia.weibo.widget.CTextView;
import com.luck.picture.lib.photoview.PhotoView;
import com.lorrelix.social.xjfad.R;

public final class SocialActivityPictureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CTextView tippers;

  private SocialActivityPictureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull PhotoView image, @NonNull ProgressBar progressBar,
      @NonNull CTextView tippers) {
    this.rootView = rootView;
    this.back = back;
    this.image = image;
    this.progressBar = progressBar;
    this.tippers = tippers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only supplies layout parameters; with
    // attachToParent true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.social_activity_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityPictureViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break leaves id on the missing view, e.g.
    // tippers when back, image and progressBar are all found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This ID is written in camel case in the layout, unlike the snake_case IDs around it, so it
      // is referenced as R.id.progressBar and the lookup depends on that exact name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tippers;
      CTextView tippers = ViewBindings.findChildViewById(rootView, id);
      if (tippers == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new SocialActivityPictureViewBinding((ConstraintLayout) rootView, back, image,
          progressBar, tippers);
    }
    // Reached only through a break; resolves id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
