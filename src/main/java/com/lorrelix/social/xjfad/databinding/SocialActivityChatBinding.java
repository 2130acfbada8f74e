/*
 * Builds a typed view holder for the chat layout, whose root is a ConstraintLayout. Five of its
 * children are included layouts: bind finds each container by ID and immediately passes it to that
 * layout's own binding class. Any exception from those nested bind calls passes straight through,
 * since nothing here catches it. Lookups run in a fixed order and stop at the first missing ID,
 * which the thrown exception names by its resource name.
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

import com.lorrelix.social.xjfad.R;
import com.dorbetia.android.floatview.FloatLayout;

public final class SocialActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SocialChatActionBarBinding actionBar;

  @NonNull
  public final FloatLayout floatLiving;

  @NonNull
  public final SocialChatInputContentBinding inputContent;

  @NonNull
  public final SocialChatMessageContentBinding messageContent;

  @NonNull
  public final SocialChatRequestFriendsBinding requestFriends;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind passes the cast root view for
   * both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SocialChatSystemAccountBinding systemUi;

  private SocialActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialChatActionBarBinding actionBar, @NonNull FloatLayout floatLiving,
      @NonNull SocialChatInputContentBinding inputContent,
      @NonNull SocialChatMessageContentBinding messageContent,
      @NonNull SocialChatRequestFriendsBinding requestFriends, @NonNull ConstraintLayout root,
      @NonNull SocialChatSystemAccountBinding systemUi) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.floatLiving = floatLiving;
    this.inputContent = inputContent;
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
  public static SocialActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout parameters; attachToParent adds the
    // view afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.social_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      // Looked up as a plain View and handed to SocialChatActionBarBinding.bind, which builds the
      // nested holder stored in actionBar.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so an exception from it leaves at once and
      // the later IDs are never checked.
      SocialChatActionBarBinding binding_actionBar = SocialChatActionBarBinding.bind(actionBar);

      id = R.id.float_living;
      FloatLayout floatLiving = ViewBindings.findChildViewById(rootView, id);
      if (floatLiving == null) {
        break missingId;
      }

      id = R.id.input_content;
      View inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }
      SocialChatInputContentBinding binding_inputContent = SocialChatInputContentBinding.bind(inputContent);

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

      // No lookup is needed for root, because it is the root view itself, so this step can never
      // break out of the block.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.system_ui;
      View systemUi = ViewBindings.findChildViewById(rootView, id);
      if (systemUi == null) {
        break missingId;
      }
      SocialChatSystemAccountBinding binding_systemUi = SocialChatSystemAccountBinding.bind(systemUi);

      // The root is cast to ConstraintLayout for the private field too; it is the same object
      // assigned to root above.
      return new SocialActivityChatBinding((ConstraintLayout) rootView, binding_actionBar,
          floatLiving, binding_inputContent, binding_messageContent, binding_requestFriends, root,
          binding_systemUi);
    }
    // Reached only through a break; id still holds the ID whose lookup failed, e.g. system_ui if
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
