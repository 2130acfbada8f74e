/*
 * Gives typed access to the view_music_progress_bar layout: a FrameLayout root holding a
 * BZRoundCornerProgressBar and a plain View. Both inflate overloads inflate the layout detached,
 * optionally add the root to the parent and hand it to bind. bind resolves the two children by ID
 * and wraps them with the root in a new binding.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.BZRoundCornerProgressBar;
import com.dorbetia.music.impl.R;

public final class ViewMusicProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BZRoundCornerProgressBar myProgressBar;

  @NonNull
  public final View viewPoint;

  private ViewMusicProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull BZRoundCornerProgressBar myProgressBar, @NonNull View viewPoint) {
    this.rootView = rootView;
    this.myProgressBar = myProgressBar;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the returned root is detached and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_music_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in this order. If both are missing, only my_progress_bar is named in
      // the exception, because the first failure breaks out of the block.
      id = R.id.my_progress_bar;
      BZRoundCornerProgressBar myProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressBar == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      return new ViewMusicProgressBarBinding((FrameLayout) rootView, myProgressBar, viewPoint);
    }
    // Only reached after a break. getResourceName turns the numeric ID into its full resource
    // name, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
