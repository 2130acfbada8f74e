/*
 * Binds the item_live_room_manage layout, a ConstraintLayout root holding a BZAvatarView and three
 * FontTextViews. Both inflate overloads route through bind, which resolves bziv_avatar, tv_id,
 * tv_left and tv_name in that order. bind stops at the first id with no matching descendant and
 * throws a NullPointerException carrying that id's resource name. A binding is constructed only
 * after all four lookups succeed, so its fields are never null.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveRoomManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BZAvatarView, so the view found at bziv_avatar must be of that class when it is
   * assigned in bind.
   */
  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvLeft;

  @NonNull
  public final FontTextView tvName;

  private ItemLiveRoomManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull FontTextView tvId, @NonNull FontTextView tvLeft,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.tvId = tvId;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; the parent only supplies layout
    // params here. If attachToParent is true, the parent receives the root through addView and
    // must be non-null.
    View root = inflater.inflate(R.layout.item_live_room_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With tv_id and tv_left both absent, the exception names tv_id, because the break skips every
    // later lookup.
    missingId: {
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_id;
      FontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_left;
      FontTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not a ConstraintLayout.
      return new ItemLiveRoomManageBinding((ConstraintLayout) rootView, bzivAvatar, tvId, tvLeft,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
