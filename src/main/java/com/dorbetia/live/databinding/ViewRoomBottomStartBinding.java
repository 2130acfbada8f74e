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

public final class ViewRoomBottomStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivExp;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutChatExp;

  private ViewRoomBottomStartBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChat,
      @NonNull ImageView ivClear, @NonNull ImageView ivExp, @NonNull ImageView ivShare,
      @NonNull LinearLayout layoutChatExp) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivClear = ivClear;
    this.ivExp = ivExp;
    this.ivShare = ivShare;
    this.layoutChatExp = layoutChatExp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomBottomStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomBottomStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_bottom_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomBottomStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivExp;
      ImageView ivExp = ViewBindings.findChildViewById(rootView, id);
      if (ivExp == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_chat_exp;
      LinearLayout layoutChatExp = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatExp == null) {
        break missingId;
      }

      return new ViewRoomBottomStartBinding((LinearLayout) rootView, ivChat, ivClear, ivExp,
          ivShare, layoutChatExp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
