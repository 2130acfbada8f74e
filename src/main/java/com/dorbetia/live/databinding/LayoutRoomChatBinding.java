/*
 * Gives typed access to the layout_room_chat layout, whose root is a LinearLayout holding one
 * required ImageView. Both inflate overloads end in bind, which looks up iv_chat under the root
 * and throws, naming the id, if it is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class LayoutRoomChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final LinearLayout layoutChat;

  private LayoutRoomChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChat,
      @NonNull LinearLayout layoutChat) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.layoutChat = layoutChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      // No lookup is needed because layout_chat is the root itself. layoutChat and rootView end up
      // as the same object, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutChat = (LinearLayout) rootView;

      return new LayoutRoomChatBinding((LinearLayout) rootView, ivChat, layoutChat);
    }
    // This is reached only from the single break above, so id is always R.id.iv_chat here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
