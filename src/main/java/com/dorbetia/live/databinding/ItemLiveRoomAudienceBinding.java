/*
 * Gives typed access to the item_live_room_audience layout. inflate builds the view tree and hands
 * it to bind, which looks up the avatar view and wraps it with the root in one immutable object.
 * The itemView field and getRoot return the same RelativeLayout. A layout without bziv_avatar
 * makes bind throw instead of returning a partial binding.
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
import com.dorbetia.live.base.widget.BZAvatarView;

public final class ItemLiveRoomAudienceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final RelativeLayout itemView;

  private ItemLiveRoomAudienceBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull RelativeLayout itemView) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. The view is added below
    // only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_room_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomAudienceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so after the break it still names the missing view for the
    // error message.
    missingId: {
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      RelativeLayout itemView = (RelativeLayout) rootView;

      return new ItemLiveRoomAudienceBinding((RelativeLayout) rootView, bzivAvatar, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
