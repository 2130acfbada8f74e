/*
 * Keeps typed references to the two player views of the activity_exo layout, an ExoPlayerView and
 * a BZExoplayerView, under a RelativeLayout root. inflate creates the tree and passes it to bind,
 * which checks both IDs and fails if either is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.exoplayer.BZExoplayerView;
import com.brentvatne.exoplayer.ExoPlayerView;

public final class ActivityExoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExoPlayerView exoPlayerView;

  @NonNull
  public final BZExoplayerView reactExoPlayerView;

  private ActivityExoBinding(@NonNull RelativeLayout rootView, @NonNull ExoPlayerView exoPlayerView,
      @NonNull BZExoplayerView reactExoPlayerView) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.reactExoPlayerView = reactExoPlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching, when asked, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is exoPlayerView then reactExoPlayerView, and id holds whichever was tried
    // last, so after a break it names the view that was not found.
    missingId: {
      id = R.id.exoPlayerView;
      ExoPlayerView exoPlayerView = rootView.findViewById(id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.reactExoPlayerView;
      BZExoplayerView reactExoPlayerView = rootView.findViewById(id);
      if (reactExoPlayerView == null) {
        break missingId;
      }

      return new ActivityExoBinding((RelativeLayout) rootView, exoPlayerView,
          reactExoPlayerView);
    }
    // getResourceName turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
