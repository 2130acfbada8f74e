/*
 * Binds the dialog_live_room_guide layout, exposing its FrameLayout root and the BzMp4View child
 * as typed fields. inflate builds the tree and calls bind. bind requires mp4View to exist and
 * otherwise throws NullPointerException with the resource name of the absent ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.BzMp4View;

public final class DialogLiveRoomGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BzMp4View mp4View;

  /**
   * The constructor is private, so instances only come from bind, which ensures both arguments
   * were found and cast before they reach the final fields.
   */
  private DialogLiveRoomGuideBinding(@NonNull FrameLayout rootView, @NonNull BzMp4View mp4View) {
    this.rootView = rootView;
    this.mp4View = mp4View;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply to the root,
    // while attachment is left to the flag check below.
    View root = inflater.inflate(R.layout.dialog_live_room_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mp4View;
      BzMp4View mp4View = ViewBindings.findChildViewById(rootView, id);
      if (mp4View == null) {
        break missingId;
      }

      return new DialogLiveRoomGuideBinding((FrameLayout) rootView, mp4View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
