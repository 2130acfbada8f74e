/*
 * Gives typed access to the views of an offline-room card: cover, avatar and icon images, plus
 * name, active-time, follower-count and debug texts. inflate creates the tree from the layout
 * resource and passes its root to bind, which resolves each child by ID in a fixed order and stops
 * at the first one missing. The root is exposed twice, through getRoot() and through the public
 * itemView field, and both refer to the same ConstraintLayout.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveOutHotOfflineRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final FontTextView tvActiveTime;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final FontTextView tvName;

  private ItemLiveOutHotOfflineRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover,
      @NonNull ImageView ivIco, @NonNull FontTextView tvActiveTime, @NonNull TextView tvDebug,
      @NonNull TextView tvFollowerCount, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivIco = ivIco;
    this.tvActiveTime = tvActiveTime;
    this.tvDebug = tvDebug;
    this.tvFollowerCount = tvFollowerCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOutHotOfflineRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOutHotOfflineRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as passed by the one-argument overload, the inflater has no parent from
    // which to derive the root's layout parameters.
    View root = inflater.inflate(R.layout.item_live_out_hot_offline_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOutHotOfflineRoomBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing ID can be reported.
    ConstraintLayout itemView = (ConstraintLayout) rootView;

    int id;
    // The labelled block acts as the single error exit: every failed lookup breaks out with id
    // still set to the view it was seeking, so one message-building path serves all seven
    // children.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_ico;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.tv_active_time;
      FontTextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLiveOutHotOfflineRoomBinding((ConstraintLayout) rootView, itemView, ivAvatar,
          ivCover, ivIco, tvActiveTime, tvDebug, tvFollowerCount, tvName);
    }
    // getResourceName turns the integer ID back into its package:type/entry name; for example, a
    // missing tv_debug gives a message ending in :id/tv_debug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
