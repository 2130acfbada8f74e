/*
 * Wraps the target_side_unknow_message_layout tree, giving typed access to its RelativeLayout root
 * and its avatar, chat text and timestamp views. Both inflate overloads inflate the layout and
 * delegate to bind; bind resolves the three children by id and builds the holder only when all
 * exist, throwing with the first missing id otherwise.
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

public final class TargetSideUnknowMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final FontTextView chatContent;

  @NonNull
  public final TextView timeStampTv;

  private TargetSideUnknowMessageLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static TargetSideUnknowMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetSideUnknowMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.target_side_unknow_message_layout, parent, false);
    if (attachToParent) {
      // Added manually after inflation so the binding still wraps the layout root; parent must not
      // be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetSideUnknowMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks avatar, chat_content and time_stamp_tv in that order and breaks out at the first one
    // not found under rootView.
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

      return new TargetSideUnknowMessageLayoutBinding((RelativeLayout) rootView, avatar,
          chatContent, timeStampTv);
    }
    // getResourceName maps the last assigned id, the missing one, to its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
