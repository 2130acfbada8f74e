/*
 * Wraps the conversation_star_item layout, exposing its RelativeLayout root and the avatar,
 * content text, launch button and nickname views. inflate builds the tree and hands it to bind,
 * which looks up those four children by id and returns a holder only if every lookup succeeds, so
 * callers can use the fields without null checks.
 */
package com.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.im.R;

public final class ConversationStarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final FontTextView content;

  @NonNull
  public final LiveButton launchBtn;

  @NonNull
  public final FontTextView nickName;

  private ConversationStarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull FontTextView content, @NonNull LiveButton launchBtn,
      @NonNull FontTextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.launchBtn = launchBtn;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationStarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationStarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent, which is what bind
    // needs to search.
    View root = inflater.inflate(R.layout.conversation_star_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationStarItemBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup; id then still names that view, so later ids
    // are never checked.
    missingId: {
      id = R.id.avatar;
      BZAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      FontTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.launch_btn;
      LiveButton launchBtn = rootView.findViewById(id);
      if (launchBtn == null) {
        break missingId;
      }

      id = R.id.nick_name;
      FontTextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      return new ConversationStarItemBinding((RelativeLayout) rootView, avatar, content, launchBtn,
          nickName);
    }
    // Example: if launch_btn is absent, the avatar and content lookups pass, id becomes
    // R.id.launch_btn, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
