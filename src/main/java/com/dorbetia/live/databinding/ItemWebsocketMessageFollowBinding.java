/*
 * Binds item_websocket_message_follow, a FrameLayout root whose child with id include holds the
 * enter layout. bind finds that child and hands it to ItemWebsocketMessageEnterBinding.bind, so
 * the include field exposes that layout's name and message views.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemWebsocketMessageFollowBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final ItemWebsocketMessageEnterBinding include;

  private ItemWebsocketMessageFollowBinding(final FrameLayout rootView,
      final ItemWebsocketMessageEnterBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemWebsocketMessageFollowBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWebsocketMessageFollowBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_websocket_message_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWebsocketMessageFollowBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      // A null here means the include child itself is absent; a view missing inside the included
      // layout makes the nested bind throw instead, naming its own id such as tv_message.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      final ItemWebsocketMessageEnterBinding binding = ItemWebsocketMessageEnterBinding.bind(include);

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemWebsocketMessageFollowBinding((FrameLayout) rootView, binding);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
