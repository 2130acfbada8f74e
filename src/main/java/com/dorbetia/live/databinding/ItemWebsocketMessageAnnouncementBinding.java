/*
 * Binds the item_websocket_message_announcement row, whose RelativeLayout root also serves as
 * itemView and contains a tv_message text view. Inflation ends in bind, which casts the root,
 * looks up tv_message and returns an instance. If tv_message is absent, bind throws a
 * NullPointerException naming that id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageAnnouncementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the same root view, so itemView and getRoot refer to one object.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final FontTextView tvMessage;

  private ItemWebsocketMessageAnnouncementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull FontTextView tvMessage) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsocketMessageAnnouncementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketMessageAnnouncementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens through addView when the
    // flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_websocket_message_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketMessageAnnouncementBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before tv_message is checked.
      RelativeLayout itemView = (RelativeLayout) rootView;

      // This is the only id assignment in the block and it precedes the only break, so id is
      // always set when the throw runs.
      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ItemWebsocketMessageAnnouncementBinding((RelativeLayout) rootView, itemView,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
