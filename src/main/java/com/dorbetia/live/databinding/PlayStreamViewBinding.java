/*
 * Gives typed access to six required children of play_stream_view, whose root is a RelativeLayout.
 * inflate creates the tree and hands its root to bind. bind resolves every ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. A returned binding therefore
 * has all fields set, and it keeps no state beyond these references.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class PlayStreamViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub debugStub;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layoutAfk;

  @NonNull
  public final FrameLayout linkViewGroup;

  /**
   * The view declared under star_video must be a TextureView or subclass, else the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextureView starVideo;

  @NonNull
  public final FrameLayout starVideoLayout;

  private PlayStreamViewBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub debugStub,
      @NonNull ImageView ivCover, @NonNull LinearLayout layoutAfk,
      @NonNull FrameLayout linkViewGroup, @NonNull TextureView starVideo,
      @NonNull FrameLayout starVideoLayout) {
    this.rootView = rootView;
    this.debugStub = debugStub;
    this.ivCover = ivCover;
    this.layoutAfk = layoutAfk;
    this.linkViewGroup = linkViewGroup;
    this.starVideo = starVideo;
    this.starVideoLayout = starVideoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayStreamViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root has no layout parameters from a parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_stream_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayStreamViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so with both debugStub and star_video absent the error names
      // debugStub.
      id = R.id.debugStub;
      ViewStub debugStub = ViewBindings.findChildViewById(rootView, id);
      if (debugStub == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_afk;
      LinearLayout layoutAfk = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfk == null) {
        break missingId;
      }

      id = R.id.linkViewGroup;
      FrameLayout linkViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (linkViewGroup == null) {
        break missingId;
      }

      id = R.id.star_video;
      TextureView starVideo = ViewBindings.findChildViewById(rootView, id);
      if (starVideo == null) {
        break missingId;
      }

      id = R.id.star_video_layout;
      FrameLayout starVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (starVideoLayout == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException after all
      // six lookups have passed.
      return new PlayStreamViewBinding((RelativeLayout) rootView, debugStub, ivCover, layoutAfk,
          linkViewGroup, starVideo, starVideoLayout);
    }
    // Converts the integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
