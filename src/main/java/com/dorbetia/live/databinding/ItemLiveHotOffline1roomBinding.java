/*
 * Holds the views of the item_live_hot_offline_1room layout: a ConstraintLayout root, three
 * ImageViews, two FontTextViews and two TextViews. Both inflate overloads inflate without
 * attaching, attach by hand if asked, and pass the root to bind. bind looks the seven children up
 * one after another inside a single labeled block, stopping at the first that is absent and
 * throwing with its resource name. Only when all seven are found does it build the holder,
 * exposing the root twice, as rootView and as itemView.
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

public final class ItemLiveHotOffline1roomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the same cast in bind; it is public, while rootView is
   * reached through getRoot.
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

  private ItemLiveHotOffline1roomBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLiveHotOffline1roomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHotOffline1roomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params from parent while keeping the
    // item as the view bound below.
    View root = inflater.inflate(R.layout.item_live_hot_offline_1room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHotOffline1roomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order sets which id is reported: a layout missing both iv_avatar and tv_name fails
      // here and names iv_avatar.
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

      // rootView is cast twice to fill both root parameters, so itemView and rootView end up as
      // one view. A root that is not a ConstraintLayout throws ClassCastException.
      return new ItemLiveHotOffline1roomBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivAvatar, ivCover, ivIco, tvActiveTime, tvDebug, tvFollowerCount, tvName);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
