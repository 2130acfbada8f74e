/*
 * Binds the item_websocket_message_enter layout, a LinearLayout root with a message and a name
 * text view. inflate creates the root and calls bind, which finds both views by id and throws a
 * NullPointerException naming the first one not found. ItemWebsocketMessageFollowBinding also
 * calls bind directly on an included copy of this layout.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageEnterBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final FontTextView tvMessage;

  public final FontTextView tvName;

  private ItemWebsocketMessageEnterBinding(final LinearLayout rootView,
      final FontTextView tvMessage, final FontTextView tvName) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWebsocketMessageEnterBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWebsocketMessageEnterBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_websocket_message_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWebsocketMessageEnterBinding bind(final View rootView) {
    int id;
    // tv_message is checked before tv_name, so if both are absent only tv_message is named in the
    // error.
    missingId: {
      id = R.id.tv_message;
      final FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemWebsocketMessageEnterBinding((LinearLayout) rootView, tvMessage, tvName);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
