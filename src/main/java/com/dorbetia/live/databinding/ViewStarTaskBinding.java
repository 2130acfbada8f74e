/*
 * Binds the LinearLayout root of the view_star_task layout to six typed child views: two
 * GifImageView, two BZSvgaImageView and two FontTextView. inflate builds the tree and hands it to
 * bind, and bind can also take a root inflated elsewhere. bind throws naming the first missing id,
 * so a returned instance always has all six views.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;

import pl.droidsonroids.gif.GifImageView;

public final class ViewStarTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView ivDone;

  @NonNull
  public final BZSvgaImageView ivLevel;

  @NonNull
  public final GifImageView ivLevelUp;

  @NonNull
  public final BZSvgaImageView ivTask;

  @NonNull
  public final FontTextView tvLevel;

  @NonNull
  public final FontTextView tvTask;

  private ViewStarTaskBinding(@NonNull LinearLayout rootView, @NonNull GifImageView ivDone,
      @NonNull BZSvgaImageView ivLevel, @NonNull GifImageView ivLevelUp,
      @NonNull BZSvgaImageView ivTask, @NonNull FontTextView tvLevel,
      @NonNull FontTextView tvTask) {
    this.rootView = rootView;
    this.ivDone = ivDone;
    this.ivLevel = ivLevel;
    this.ivLevelUp = ivLevelUp;
    this.ivTask = ivTask;
    this.tvLevel = tvLevel;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStarTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStarTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView call, so the
    // inflated root is returned rather than the parent.
    View root = inflater.inflate(R.layout.view_star_task, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStarTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids here are snake_case while the fields are camelCase. Each lookup sets id first, so if
    // iv_level_up is absent, the block exits with id equal to R.id.iv_level_up after two
    // successful lookups.
    missingId: {
      id = R.id.iv_done;
      GifImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_level;
      BZSvgaImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_up;
      GifImageView ivLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelUp == null) {
        break missingId;
      }

      id = R.id.iv_task;
      BZSvgaImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_level;
      FontTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_task;
      FontTextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ViewStarTaskBinding((LinearLayout) rootView, ivDone, ivLevel, ivLevelUp, ivTask,
          tvLevel, tvTask);
    }
    // For a missing iv_task, the message ends with id/iv_task, the entry part of the resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
