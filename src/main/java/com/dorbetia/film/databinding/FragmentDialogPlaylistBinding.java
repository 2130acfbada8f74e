package com.dorbetia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.film.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentDialogPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView foldedArrow;

  @NonNull
  public final PlaylistContentBinding playlistContent;

  @NonNull
  public final FontTextView playlistTitle;

  @NonNull
  public final View spaceView;

  private FragmentDialogPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView foldedArrow, @NonNull PlaylistContentBinding playlistContent,
      @NonNull FontTextView playlistTitle, @NonNull View spaceView) {
    this.rootView = rootView;
    this.foldedArrow = foldedArrow;
    this.playlistContent = playlistContent;
    this.playlistTitle = playlistTitle;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.folded_arrow;
      ImageView foldedArrow = ViewBindings.findChildViewById(rootView, id);
      if (foldedArrow == null) {
        break missingId;
      }

      id = R.id.playlist_content;
      View playlistContent = ViewBindings.findChildViewById(rootView, id);
      if (playlistContent == null) {
        break missingId;
      }
      PlaylistContentBinding binding_playlistContent = PlaylistContentBinding.bind(playlistContent);

      id = R.id.playlist_title;
      FontTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      return new FragmentDialogPlaylistBinding((LinearLayout) rootView, foldedArrow,
          binding_playlistContent, playlistTitle, spaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
