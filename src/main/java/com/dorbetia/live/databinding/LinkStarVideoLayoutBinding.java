/*
 * Gives typed access to link_star_video_layout, whose only bound view is its PlayStreamView root,
 * so no child lookup is needed. Both inflate overloads end in bind, which rejects a null root and
 * casts it.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.room.PlayStreamView;

public final class LinkStarVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final PlayStreamView rootView;

  @NonNull
  public final PlayStreamView playStreamView;

  private LinkStarVideoLayoutBinding(@NonNull PlayStreamView rootView,
      @NonNull PlayStreamView playStreamView) {
    this.rootView = rootView;
    this.playStreamView = playStreamView;
  }

  @Override
  @NonNull
  public PlayStreamView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkStarVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkStarVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_star_video_layout, parent, false);
    // attachToParent true requires a non-null parent, since the view is attached here rather than
    // by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkStarVideoLayoutBinding bind(@NonNull View rootView) {
    // There is no id lookup to fail, so a null root is checked explicitly and reported as
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // playStreamView and rootView are the same object. A root of another class throws
    // ClassCastException here.
    PlayStreamView playStreamView = (PlayStreamView) rootView;

    return new LinkStarVideoLayoutBinding((PlayStreamView) rootView, playStreamView);
  }
}
