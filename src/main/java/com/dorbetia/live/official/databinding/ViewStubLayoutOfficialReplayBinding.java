/*
 * Wraps the view_stub_layout_official_replay layout, whose root is itself a VideoPlayView with no
 * children that the binding looks up. inflate builds the tree, and bind only checks the root for
 * null and casts it.
 */
package com.dorbetia.live.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.official.R;
import com.dorbetia.live.official.view.VideoPlayView;

public final class ViewStubLayoutOfficialReplayBinding implements ViewBinding {
  @NonNull
  private final VideoPlayView rootView;

  private ViewStubLayoutOfficialReplayBinding(@NonNull VideoPlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoPlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubLayoutOfficialReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubLayoutOfficialReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_layout_official_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubLayoutOfficialReplayBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected here by name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a VideoPlayView.
    return new ViewStubLayoutOfficialReplayBinding((VideoPlayView) rootView);
  }
}
