/*
 * Binds the chat_targetside_textmsg_item_layout tree to an object exposing its RelativeLayout root
 * plus the avatar, message text and timestamp views. inflate creates the tree and delegates to
 * bind, which resolves the three children by id before constructing the holder, so no field is
 * null afterward.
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

public final class ChatTargetsideTextmsgItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final FontTextView chatContent;

  @NonNull
  public final TextView timeStampTv;

  private ChatTargetsideTextmsgItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull FontTextView chatContent,
      @NonNull TextView timeStampTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatContent = chatContent;
    this.timeStampTv = timeStampTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTargetsideTextmsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTargetsideTextmsgItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false regardless of attachToParent so root is the layout's own top
    // view; attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.chat_targetside_textmsg_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTargetsideTextmsgItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing.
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

      id = R.id.time_stamp_tv;
      TextView timeStampTv = rootView.findViewById(id);
      if (timeStampTv == null) {
        break missingId;
      }

      // rootView has to be a RelativeLayout; otherwise the cast throws ClassCastException even
      // though every id was found.
      return new ChatTargetsideTextmsgItemLayoutBinding((RelativeLayout) rootView, avatar,
          chatContent, timeStampTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
