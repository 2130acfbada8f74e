/*
 * Holds typed references to the views of the social_chat_message_content layout: a message
 * RecyclerView and a CTextView background under a ConstraintLayout root. Either inflate overload
 * creates the view tree and passes it to bind. bind looks up each child by id and builds the
 * binding, and callers then reach the views through the public fields and getRoot.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialChatMessageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final CTextView messageListBackground;

  private SocialChatMessageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageList, @NonNull CTextView messageListBackground) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.messageListBackground = messageListBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialChatMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialChatMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // happens by hand below, so with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.social_chat_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialChatMessageContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If message_list is absent, id stays R.id.message_list, the
      // exception names that view, and message_list_background is never searched.
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_list_background;
      CTextView messageListBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageListBackground == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong type raises ClassCastException.
      return new SocialChatMessageContentBinding((ConstraintLayout) rootView, messageList,
          messageListBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
