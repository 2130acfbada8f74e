/*
 * Binds the view_room_music_entrance layout. Its LinearLayout root holds FrameLayouts for actions
 * and lyrics, a countdown LinearLayout, a RoomPlayerLyricView, a plain TextView and an
 * LrcShadowFontTextView for the song name. Inflation and binding take a fixed path: inflate the
 * layout detached, optionally attach it, then call bind, which resolves seven children by ID and
 * throws on the first one missing. The binding holds no state beyond these final references. Each
 * call to bind on the same root builds a new binding object over the views found there.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.music.impl.R;
import com.dorbetia.music.lyric.RoomPlayerLyricView;
import com.dorbetia.music.lyric.widget.LrcShadowFontTextView;

public final class ViewRoomMusicEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flActions;

  @NonNull
  public final FrameLayout layoutLyric;

  @NonNull
  public final FrameLayout layoutLyricContainer;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final RoomPlayerLyricView lyricView;

  @NonNull
  public final TextView tvDebugProgress;

  @NonNull
  public final LrcShadowFontTextView tvSongName;

  private ViewRoomMusicEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flActions, @NonNull FrameLayout layoutLyric,
      @NonNull FrameLayout layoutLyricContainer, @NonNull LinearLayout llCountDown,
      @NonNull RoomPlayerLyricView lyricView, @NonNull TextView tvDebugProgress,
      @NonNull LrcShadowFontTextView tvSongName) {
    this.rootView = rootView;
    this.flActions = flActions;
    this.layoutLyric = layoutLyric;
    this.layoutLyricContainer = layoutLyricContainer;
    this.llCountDown = llCountDown;
    this.lyricView = lyricView;
    this.tvDebugProgress = tvDebugProgress;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomMusicEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomMusicEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_music_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomMusicEntranceBinding bind(@NonNull View rootView) {
    // Lookups run in field order: flActions, layoutLyric, layoutLyricContainer, llCountDown,
    // lyricView, tvDebugProgress, tvSongName. A layout lacking both lyricView and tvSongName
    // reports only lyricView.
    int id;
    missingId: {
      id = R.id.flActions;
      FrameLayout flActions = ViewBindings.findChildViewById(rootView, id);
      if (flActions == null) {
        break missingId;
      }

      id = R.id.layoutLyric;
      FrameLayout layoutLyric = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyric == null) {
        break missingId;
      }

      id = R.id.layoutLyricContainer;
      FrameLayout layoutLyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricContainer == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.lyricView;
      RoomPlayerLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.tvDebugProgress;
      TextView tvDebugProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugProgress == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      LrcShadowFontTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ViewRoomMusicEntranceBinding((LinearLayout) rootView, flActions, layoutLyric,
          layoutLyricContainer, llCountDown, lyricView, tvDebugProgress, tvSongName);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message points at the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
