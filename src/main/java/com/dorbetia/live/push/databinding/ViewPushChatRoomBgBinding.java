/*
 * Holds typed references to six ImageView children of the view_push_chat_room_bg layout under a
 * FrameLayout root. inflate builds the layout, and bind looks up layout_1, layout_12, layout_14,
 * layout_2, layout_6 and layout_9 in that order. bind returns a holder only when all six exist;
 * otherwise it throws an exception with the first missing ID's name.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.push.R;

public final class ViewPushChatRoomBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields and lookups sort the IDs as strings, so layout_12 and layout_14 come before
   * layout_2.
   */
  @NonNull
  public final ImageView layout1;

  @NonNull
  public final ImageView layout12;

  @NonNull
  public final ImageView layout14;

  @NonNull
  public final ImageView layout2;

  @NonNull
  public final ImageView layout6;

  @NonNull
  public final ImageView layout9;

  /**
   * Private, so only bind creates instances, and only after every ImageView was found.
   */
  private ViewPushChatRoomBgBinding(@NonNull FrameLayout rootView, @NonNull ImageView layout1,
      @NonNull ImageView layout12, @NonNull ImageView layout14, @NonNull ImageView layout2,
      @NonNull ImageView layout6, @NonNull ImageView layout9) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout12 = layout12;
    this.layout14 = layout14;
    this.layout2 = layout2;
    this.layout6 = layout6;
    this.layout9 = layout9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushChatRoomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushChatRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. When attachToParent is true the view is
    // added on the next lines, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_push_chat_room_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushChatRoomBgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss. If both layout_2 and layout_9 are absent, the exception
      // names layout_2, because it is checked earlier.
      id = R.id.layout_1;
      // A view with this ID that is not an ImageView fails the assignment with ClassCastException
      // rather than reaching the missing-ID path.
      ImageView layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_12;
      ImageView layout12 = ViewBindings.findChildViewById(rootView, id);
      if (layout12 == null) {
        break missingId;
      }

      id = R.id.layout_14;
      ImageView layout14 = ViewBindings.findChildViewById(rootView, id);
      if (layout14 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ImageView layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_6;
      ImageView layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout_9;
      ImageView layout9 = ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails at this cast, after all six children were found.
      return new ViewPushChatRoomBgBinding((FrameLayout) rootView, layout1, layout12, layout14,
          layout2, layout6, layout9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
