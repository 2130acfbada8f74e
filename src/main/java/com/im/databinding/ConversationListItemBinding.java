/*
 * Gives typed access to the conversation_list_item layout: its RelativeLayout root and seven
 * children, among them avatar, badge, content, nickname and time views with their containers.
 * inflate produces the tree and passes it to bind, which finds the seven children by id in a fixed
 * order and constructs the holder only when all are present. Any caller that inflates the layout
 * itself can call bind directly on the resulting root.
 */
package com.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.im.R;

public final class ConversationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final FontTextView badge;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final FontTextView content;

  @NonNull
  public final FontTextView nickName;

  @NonNull
  public final FontTextView time;

  @NonNull
  public final RelativeLayout timeLayout;

  private ConversationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull FontTextView badge,
      @NonNull ConstraintLayout badgeLayout, @NonNull FontTextView content,
      @NonNull FontTextView nickName, @NonNull FontTextView time,
      @NonNull RelativeLayout timeLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.badgeLayout = badgeLayout;
    this.content = content;
    this.nickName = nickName;
    this.time = time;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams matching parent's type
    // without adding it, and keeps the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.conversation_list_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants; the first id that yields null ends the
    // block and becomes the one reported.
    missingId: {
      id = R.id.avatar;
      BZAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      FontTextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge_layout;
      ConstraintLayout badgeLayout = rootView.findViewById(id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FontTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nick_name;
      FontTextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.time;
      FontTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_layout;
      RelativeLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views; the cast needs rootView to be a
      // RelativeLayout.
      return new ConversationListItemBinding((RelativeLayout) rootView, avatar, badge, badgeLayout,
          content, nickName, time, timeLayout);
    }
    // getResourceName turns the numeric id back into a readable package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
