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
import com.dorbetia.live.widget.room.ChatViewForDialog;

/**
 * Binding for dialog_land_live_room_chat (landscape chat dialog); its only child is the dialog chat view.
 */
public final class DialogLandLiveRoomChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatViewForDialog chatView;

  private DialogLandLiveRoomChatBinding(@NonNull FrameLayout rootView,
      @NonNull ChatViewForDialog chatView) {
    this.rootView = rootView;
    this.chatView = chatView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLandLiveRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLandLiveRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first; addView below attaches only when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_land_live_room_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLandLiveRoomChatBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a failure here always reports chatView.
    missingId: {
      id = R.id.chatView;
      ChatViewForDialog chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      // Root must be a FrameLayout for this cast to succeed.
      return new DialogLandLiveRoomChatBinding((FrameLayout) rootView, chatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
