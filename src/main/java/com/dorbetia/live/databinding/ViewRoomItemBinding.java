/*
 * Binds the view_room_item layout, rooted in a LinearLayout, to seventeen child views. These are
 * six ImageViews, three LinearLayouts, two FontTextViews, two LiveRoomTextViews, a
 * CircleImageView, a SquareFrameLayout, a RoomCardStateView and a plain View. The inflate methods
 * turn the layout resource into a view tree and pass it to bind, and bind also accepts a tree
 * built elsewhere. bind checks the IDs one at a time in a fixed order and constructs the binding
 * only after every lookup succeeds, so callers never get a partly filled object. The fields are
 * final and public, so callers reach each view directly.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.RoomCardStateView;
import com.dorbetia.album.view.SquareFrameLayout;
import com.dorbetia.live.home.LiveRoomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers have only View methods on it unless they cast.
   */
  @NonNull
  public final View coverMask;

  @NonNull
  public final SquareFrameLayout flCover;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivOfficialLogo;

  @NonNull
  public final ImageView ivRedpaper;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final LinearLayout layoutHot;

  @NonNull
  public final LinearLayout layoutStreamerName;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final RoomCardStateView roomStateView;

  @NonNull
  public final FontTextView tvHot;

  @NonNull
  public final FontTextView tvLocation;

  @NonNull
  public final LiveRoomTextView tvName;

  @NonNull
  public final LiveRoomTextView tvTitle;

  /**
   * Private, and bind is its only caller in this class. The parameter order must match both the
   * assignments below and the argument list in bind.
   */
  private ViewRoomItemBinding(@NonNull LinearLayout rootView, @NonNull View coverMask,
      @NonNull SquareFrameLayout flCover, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivCert, @NonNull ImageView ivCover, @NonNull ImageView ivHot,
      @NonNull ImageView ivOfficialLogo, @NonNull ImageView ivRedpaper,
      @NonNull ImageView ivReward, @NonNull LinearLayout layoutHot,
      @NonNull LinearLayout layoutStreamerName, @NonNull LinearLayout llLocation,
      @NonNull RoomCardStateView roomStateView, @NonNull FontTextView tvHot,
      @NonNull FontTextView tvLocation, @NonNull LiveRoomTextView tvName,
      @NonNull LiveRoomTextView tvTitle) {
    this.rootView = rootView;
    this.coverMask = coverMask;
    this.flCover = flCover;
    this.ivAvatar = ivAvatar;
    this.ivCert = ivCert;
    this.ivCover = ivCover;
    this.ivHot = ivHot;
    this.ivOfficialLogo = ivOfficialLogo;
    this.ivRedpaper = ivRedpaper;
    this.ivReward = ivReward;
    this.layoutHot = layoutHot;
    this.layoutStreamerName = layoutStreamerName;
    this.llLocation = llLocation;
    this.roomStateView = roomStateView;
    this.tvHot = tvHot;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root's layout params in the XML are not applied by a
    // container. This follows the same path as the three-argument form with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView below attaches the view. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Lookups search under rootView in the order listed, and id always holds the ID currently
      // being checked. For example, if iv_hot is missing, cover_mask through iv_cover are found,
      // id becomes iv_hot, and the break skips every later lookup. The message then names iv_hot
      // alone, even if later IDs are also missing.
      id = R.id.cover_mask;
      View coverMask = ViewBindings.findChildViewById(rootView, id);
      if (coverMask == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      SquareFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // iv_cert and tv_name also appear in the header binding. Because this lookup searches only
      // under this rootView, a view with the same ID in another part of the window does not
      // interfere.
      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_official_logo;
      ImageView ivOfficialLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialLogo == null) {
        break missingId;
      }

      id = R.id.iv_redpaper;
      ImageView ivRedpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpaper == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.layout_hot;
      LinearLayout layoutHot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHot == null) {
        break missingId;
      }

      id = R.id.layout_streamer_name;
      LinearLayout layoutStreamerName = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreamerName == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.room_state_view;
      RoomCardStateView roomStateView = ViewBindings.findChildViewById(rootView, id);
      if (roomStateView == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      FontTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_location;
      FontTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The generic return type makes this assignment an unchecked cast. A view of another class
      // with this ID throws ClassCastException rather than being reported as missing.
      id = R.id.tv_name;
      LiveRoomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LiveRoomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are positional, and neighbours often share a type: six ImageViews, three
      // LinearLayouts and two each of FontTextView and LiveRoomTextView. A swapped pair would
      // compile and quietly bind the wrong view. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ViewRoomItemBinding((LinearLayout) rootView, coverMask, flCover, ivAvatar, ivCert,
          ivCover, ivHot, ivOfficialLogo, ivRedpaper, ivReward, layoutHot, layoutStreamerName,
          llLocation, roomStateView, tvHot, tvLocation, tvName, tvTitle);
    }
    // The full resource name of the missing ID is appended to a fixed prefix and thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
