/*
 * Binds the activity_live_replay layout, whose root FrameLayout is the only view it exposes, so no
 * child lookups are needed. inflate always inflates without attaching, adds the view by hand if
 * asked, then hands the root to bind.
 */
package com.dorbetia.live.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.official.R;

public final class ActivityLiveReplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private ActivityLiveReplayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while the attach waits for
    // addView below.
    View root = inflater.inflate(R.layout.activity_live_replay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveReplayBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so null is checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as flRoot, so both fields hold the same object, and a root of another
    // class throws ClassCastException.
    FrameLayout fl_root = (FrameLayout) rootView;

    return new ActivityLiveReplayBinding((FrameLayout) rootView, fl_root);
  }
}
