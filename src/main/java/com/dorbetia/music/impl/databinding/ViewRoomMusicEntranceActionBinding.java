/*
 * Binds the view_room_music_entrance_action layout: a LinearLayout root holding a FrameLayout
 * toggle, two ImageViews and a RoomMusicProgressView. The inflate overloads inflate the layout
 * detached, optionally attach it, and pass the root to bind. bind resolves each child by ID in
 * field order and builds the binding from the found views plus the root.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.music.impl.R;
import com.dorbetia.music.lyric.widget.RoomMusicProgressView;

public final class ViewRoomMusicEntranceActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEntranceToggle;

  @NonNull
  public final ImageView ivEntranceFold;

  @NonNull
  public final ImageView ivEntranceStatus;

  /**
   * Refers to the same object as rootView, so changes made through llActions also affect the view
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RoomMusicProgressView viewProgress;

  private ViewRoomMusicEntranceActionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEntranceToggle, @NonNull ImageView ivEntranceFold,
      @NonNull ImageView ivEntranceStatus, @NonNull LinearLayout llActions,
      @NonNull RoomMusicProgressView viewProgress) {
    this.rootView = rootView;
    this.flEntranceToggle = flEntranceToggle;
    this.ivEntranceFold = ivEntranceFold;
    this.ivEntranceStatus = ivEntranceStatus;
    this.llActions = llActions;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomMusicEntranceActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomMusicEntranceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. The root joins the parent
    // afterwards through addView, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.view_room_music_entrance_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomMusicEntranceActionBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after a break, it names the child that was not
    // found. For example, a missing ivEntranceStatus leaves id at R.id.ivEntranceStatus, and the
    // message carries that resource name.
    int id;
    missingId: {
      id = R.id.flEntranceToggle;
      FrameLayout flEntranceToggle = ViewBindings.findChildViewById(rootView, id);
      if (flEntranceToggle == null) {
        break missingId;
      }

      id = R.id.ivEntranceFold;
      ImageView ivEntranceFold = ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceFold == null) {
        break missingId;
      }

      id = R.id.ivEntranceStatus;
      ImageView ivEntranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceStatus == null) {
        break missingId;
      }

      // The root layout itself serves as the actions container.
      LinearLayout llActions = (LinearLayout) rootView;

      id = R.id.viewProgress;
      RoomMusicProgressView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root argument and llActions come from the same cast of rootView. A root that is not a
      // LinearLayout therefore already fails at the llActions cast with ClassCastException.
      return new ViewRoomMusicEntranceActionBinding((LinearLayout) rootView, flEntranceToggle,
          ivEntranceFold, ivEntranceStatus, llActions, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
