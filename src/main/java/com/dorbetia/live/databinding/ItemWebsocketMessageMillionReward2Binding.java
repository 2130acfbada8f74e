/*
 * Binds a FrameLayout root that contains a single nested layout, and exposes that nested part as
 * its own ItemWebsocketMessageNoticeBinding instead of as a plain view. bind finds the nested root
 * by id and hands the rest of the work to that binding's bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemWebsocketMessageMillionReward2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null, because bind builds it from the view with id include.
   */
  @NonNull
  public final ItemWebsocketMessageNoticeBinding include;

  private ItemWebsocketMessageMillionReward2Binding(@NonNull FrameLayout rootView,
      @NonNull ItemWebsocketMessageNoticeBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsocketMessageMillionReward2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketMessageMillionReward2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_websocket_message_million_reward_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketMessageMillionReward2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include;
      // Only the nested root is checked here; the views inside it are resolved by the nested bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Whatever this nested bind throws passes straight out of this method, since nothing here
      // catches it.
      ItemWebsocketMessageNoticeBinding binding_include = ItemWebsocketMessageNoticeBinding.bind(include);

      return new ItemWebsocketMessageMillionReward2Binding((FrameLayout) rootView, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
