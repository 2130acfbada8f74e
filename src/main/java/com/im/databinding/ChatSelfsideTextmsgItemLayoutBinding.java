/*
 * Binds the chat_selfside_textmsg_item_layout tree, rooted at a RelativeLayout, to five typed
 * child views. inflate builds the tree and delegates to bind. bind finds avatar, chat_content,
 * error_tip, fail_tip and time_stamp_tv in order and builds the binding only when all are present.
 * A missing child ends the search and raises NullPointerException naming its id.
 */
package com.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.im.R;

public final class ChatSelfsideTextmsgItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final FontTextView chatContent;

  @NonNull
  public final FontTextView errorTip;

  @NonNull
  public final TextView failTip;

  @NonNull
  public final TextView timeStampTv;

  /**
   * Private constructor; only bind creates instances, after every lookup returned non-null.
   */
  private ChatSelfsideTextmsgItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull FontTextView chatContent,
      @NonNull FontTextView errorTip, @NonNull TextView failTip, @NonNull TextView timeStampTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatContent = chatContent;
    this.errorTip = errorTip;
    this.failTip = failTip;
    this.timeStampTv = timeStampTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSelfsideTextmsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSelfsideTextmsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself; addView attaches it separately
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_selfside_textmsg_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSelfsideTextmsgItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      BZAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_content;
      FontTextView chatContent = rootView.findViewById(id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.error_tip;
      FontTextView errorTip = rootView.findViewById(id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.fail_tip;
      TextView failTip = rootView.findViewById(id);
      if (failTip == null) {
        break missingId;
      }

      id = R.id.time_stamp_tv;
      TextView timeStampTv = rootView.findViewById(id);
      if (timeStampTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ChatSelfsideTextmsgItemLayoutBinding((RelativeLayout) rootView, avatar, chatContent,
          errorTip, failTip, timeStampTv);
    }
    // If only avatar and chat_content are found, id is R.id.error_tip and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
