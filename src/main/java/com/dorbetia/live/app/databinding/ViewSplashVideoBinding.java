/*
 * Wraps the splash video layout, whose root view is itself a VideoView, and exposes that view both
 * as the binding root and as the videoView field. The inflate overloads create the view and pass
 * it to bind, which casts it and builds the binding.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.app.R;

public final class ViewSplashVideoBinding implements ViewBinding {
  @NonNull
  private final VideoView rootView;

  @NonNull
  public final VideoView videoView;

  private ViewSplashVideoBinding(@NonNull VideoView rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public VideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the flag below alone decides attachment; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_splash_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the video view itself, so no child lookup is needed and both fields hold the
    // same object; a root of another type throws ClassCastException.
    VideoView videoView = (VideoView) rootView;

    return new ViewSplashVideoBinding((VideoView) rootView, videoView);
  }
}
