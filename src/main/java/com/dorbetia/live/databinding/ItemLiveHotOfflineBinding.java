/*
 * Holds the views of the item_live_hot_offline layout: a LinearLayout root, the fl_cover
 * RelativeLayout, three ImageViews, two FontTextViews and two TextViews. Inflation routes through
 * bind, which finds the eight children in a fixed order starting with fl_cover and builds the
 * holder only when every one is present. A missing child ends the labeled block and turns into a
 * NullPointerException naming that id. The root is stored twice, as rootView and as itemView, and
 * is what getRoot returns.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveHotOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flCover;

  /**
   * The same view as rootView, not a separate child; bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvActiveTime;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final FontTextView tvName;

  private ItemLiveHotOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flCover, @NonNull LinearLayout itemView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCover, @NonNull ImageView ivIcon, @NonNull FontTextView tvActiveTime,
      @NonNull TextView tvDebug, @NonNull TextView tvFollowerCount, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.itemView = itemView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvActiveTime = tvActiveTime;
    this.tvDebug = tvDebug;
    this.tvFollowerCount = tvFollowerCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHotOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHotOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated item while parent still supplies its
    // layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_live_hot_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHotOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // fl_cover is checked first, so a layout lacking it is reported under fl_cover even if later
      // ids are also missing.
      id = R.id.fl_cover;
      RelativeLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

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

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // Both LinearLayout casts apply to the same root, so a root of another type fails with
      // ClassCastException before any holder exists.
      return new ItemLiveHotOfflineBinding((LinearLayout) rootView, flCover, (LinearLayout) rootView, ivAvatar, ivCover, ivIcon, tvActiveTime, tvDebug, tvFollowerCount, tvName);
    }
    // Turns the last id tried into its full resource name, ending in id/iv_icon when that lookup
    // was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
