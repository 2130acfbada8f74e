/*
 * Holds typed references to the views of the playlist_content layout: a FrameLayout root with six
 * required children. The inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id and stops at the first one that is absent; otherwise it builds a holder whose
 * fields are set once. Callers that already have an inflated tree can call bind directly.
 */
package com.dorbetia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.film.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.GradientView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class PlaylistContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackgroundShapeFrameLayout addButton;

  @NonNull
  public final GradientView addMask;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final LiveLoadingView loadingProgress;

  @NonNull
  public final RecyclerView playlistView;

  @NonNull
  public final CommonStateLayout stateLayout;

  /**
   * Private, so instances come only from bind, and only after every child has been found non-null.
   */
  private PlaylistContentBinding(@NonNull FrameLayout rootView,
      @NonNull BackgroundShapeFrameLayout addButton, @NonNull GradientView addMask,
      @NonNull FrameLayout contentRoot, @NonNull LiveLoadingView loadingProgress,
      @NonNull RecyclerView playlistView, @NonNull CommonStateLayout stateLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addMask = addMask;
    this.contentRoot = contentRoot;
    this.loadingProgress = loadingProgress;
    this.playlistView = playlistView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are made for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind needs,
    // while the parent still supplies layout params. Attaching happens explicitly below, so when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.playlist_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id holding the
    // first missing child. If add_mask is absent, for example, the search stops there and the
    // later four ids are never checked.
    missingId: {
      id = R.id.add_button;
      BackgroundShapeFrameLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_mask;
      GradientView addMask = ViewBindings.findChildViewById(rootView, id);
      if (addMask == null) {
        break missingId;
      }

      id = R.id.content_root;
      FrameLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      LiveLoadingView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.playlist_view;
      RecyclerView playlistView = ViewBindings.findChildViewById(rootView, id);
      if (playlistView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      CommonStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
      return new PlaylistContentBinding((FrameLayout) rootView, addButton, addMask, contentRoot,
          loadingProgress, playlistView, stateLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
