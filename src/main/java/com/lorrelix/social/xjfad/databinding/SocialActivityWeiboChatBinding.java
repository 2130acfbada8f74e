/*
 * Binds the social_activity_weibo_chat layout. Its ConstraintLayout root holds four included
 * sub-layouts, each wrapped in its own binding class, plus a FloatLayout and a ChatInputView. bind
 * resolves each child by ID in order. For an included layout it hands the found view to that
 * layout's bind at once, so the nested children are checked before the next outer lookup runs. An
 * outer miss throws a NullPointerException with the outer ID. An exception from a nested bind
 * propagates unchanged and also stops the remaining outer lookups.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.chat.ChatInputView;
import com.lorrelix.social.xjfad.R;
import com.dorbetia.android.floatview.FloatLayout;

public final class SocialActivityWeiboChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included action bar, so its views are reached through this object, such as
   * actionBar.userName, not as fields of this class.
   */
  @NonNull
  public final SocialChatActionBarBinding actionBar;

  @NonNull
  public final FloatLayout floatLiving;

  @NonNull
  public final ChatInputView input;

  @NonNull
  public final SocialChatMessageContentBinding messageContent;

  @NonNull
  public final SocialChatRequestFriendsBinding requestFriends;

  /**
   * Set by casting rootView in bind, not by an ID lookup, so root and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SocialChatSystemAccountBinding systemUi;

  /**
   * Receives the nested bindings themselves, not their root views; only bind calls it.
   */
  private SocialActivityWeiboChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialChatActionBarBinding actionBar, @NonNull FloatLayout floatLiving,
      @NonNull ChatInputView input, @NonNull SocialChatMessageContentBinding messageContent,
      @NonNull SocialChatRequestFriendsBinding requestFriends, @NonNull ConstraintLayout root,
      @NonNull SocialChatSystemAccountBinding systemUi) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.floatLiving = floatLiving;
    this.input = input;
    this.messageContent = messageContent;
    this.requestFriends = requestFriends;
    this.root = root;
    this.systemUi = systemUi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityWeiboChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityWeiboChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_activity_weibo_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityWeiboChatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Every break skips the return to the throw with id at the failed outer lookup. For example,
    // if the action bar and float_living are found but input is absent, the message names
    // R.id.input.
    missingId: {
      id = R.id.action_bar;
      // Kept as a plain View because it is handed to the nested bind, which does its own cast and
      // lookups.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // SocialChatActionBarBinding.bind casts this view to LinearLayout and searches fifteen more
      // IDs inside it. A failure there throws with the inner ID, and float_living and the later
      // lookups never run.
      SocialChatActionBarBinding binding_actionBar = SocialChatActionBarBinding.bind(actionBar);

      id = R.id.float_living;
      FloatLayout floatLiving = ViewBindings.findChildViewById(rootView, id);
      if (floatLiving == null) {
        break missingId;
      }

      id = R.id.input;
      ChatInputView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.message_content;
      View messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }
      SocialChatMessageContentBinding binding_messageContent = SocialChatMessageContentBinding.bind(messageContent);

      id = R.id.request_friends;
      View requestFriends = ViewBindings.findChildViewById(rootView, id);
      if (requestFriends == null) {
        break missingId;
      }
      SocialChatRequestFriendsBinding binding_requestFriends = SocialChatRequestFriendsBinding.bind(requestFriends);

      // Taken by cast with no lookup, so the sequence never checks an ID for the root itself.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.system_ui;
      View systemUi = ViewBindings.findChildViewById(rootView, id);
      if (systemUi == null) {
        break missingId;
      }
      SocialChatSystemAccountBinding binding_systemUi = SocialChatSystemAccountBinding.bind(systemUi);

      // rootView is cast again here, yielding the same object already held in root.
      return new SocialActivityWeiboChatBinding((ConstraintLayout) rootView, binding_actionBar,
          floatLiving, input, binding_messageContent, binding_requestFriends, root,
          binding_systemUi);
    }
    // Only outer misses reach this line, and getResourceName gives the package:type/entry form of
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
