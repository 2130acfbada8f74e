/*
 * Exposes the two LinkPlayerView children of the multiplay_video_layout layout, whose root is a
 * LinearLayout, as playView0 and playView1. inflate builds the tree and bind resolves both IDs in
 * order. bind returns the holder only when both views exist, and otherwise throws a
 * NullPointerException with the missing ID's resource name.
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
import com.dorbetia.live.widget.room.LinkPlayerView;

public final class MultiplayVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkPlayerView playView0;

  @NonNull
  public final LinkPlayerView playView1;

  private MultiplayVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinkPlayerView playView0, @NonNull LinkPlayerView playView1) {
    this.rootView = rootView;
    this.playView0 = playView0;
    this.playView1 = playView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiplayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiplay_video_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflate keeps the returned root equal to the layout root; with
      // attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiplayVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playView0;
      LinkPlayerView playView0 = ViewBindings.findChildViewById(rootView, id);
      if (playView0 == null) {
        break missingId;
      }

      // Checked only after playView0 is found, so when both views are absent the error names
      // playView0.
      id = R.id.playView1;
      LinkPlayerView playView1 = ViewBindings.findChildViewById(rootView, id);
      if (playView1 == null) {
        break missingId;
      }

      return new MultiplayVideoLayoutBinding((LinearLayout) rootView, playView0, playView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
