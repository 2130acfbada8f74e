/*
 * Binds the views of merge_exo_player_view, whose children are inflated straight into a
 * caller-supplied container. The root this binding reports is therefore that container itself.
 * bind searches it for the debug stub, player view, cover image and cover mask, and throws with
 * the first missing ID. Only a parent-taking inflate exists because the children must be attached
 * to a container before bind can search it.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.exoplayer.NewExoPlayerView;

public final class MergeExoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub debugStub;

  @NonNull
  public final NewExoPlayerView exoPlayerView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View ivCoverMask;

  private MergeExoPlayerViewBinding(@NonNull View rootView, @NonNull ViewStub debugStub,
      @NonNull NewExoPlayerView exoPlayerView, @NonNull ImageView ivCover,
      @NonNull View ivCoverMask) {
    this.rootView = rootView;
    this.debugStub = debugStub;
    this.exoPlayerView = exoPlayerView;
    this.ivCover = ivCover;
    this.ivCoverMask = ivCoverMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", because both the inflate call and the later bind
    // depend on a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so no separate addView follows,
    // and the binding is built from parent.
    inflater.inflate(R.layout.merge_exo_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeExoPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debugStub;
      ViewStub debugStub = ViewBindings.findChildViewById(rootView, id);
      if (debugStub == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      NewExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_mask;
      View ivCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverMask == null) {
        break missingId;
      }

      // No cast here: rootView may be any View, since it is the caller's container rather than a
      // fixed layout root.
      return new MergeExoPlayerViewBinding(rootView, debugStub, exoPlayerView, ivCover,
          ivCoverMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
