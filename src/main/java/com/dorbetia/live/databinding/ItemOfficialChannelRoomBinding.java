/*
 * Binds the views of the item_official_channel_room layout to typed final fields, so callers can
 * reach each child without their own lookups. Either inflate overload builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by id and passes them
 * all to the private constructor. bind stops at the first id it cannot find and throws, so an
 * instance never holds a null view. The root layout is exposed twice, through getRoot() and
 * through llContent.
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
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.live.official.view.AvatarAnimView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemOfficialChannelRoomBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind obtains it by casting the view it was
   * given, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarAnimView animAvatar;

  @NonNull
  public final BZSvgaImageView bzivLiving;

  @NonNull
  public final ConstraintLayout clSubContent;

  @NonNull
  public final ConstraintLayout flTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivFollowStatus;

  @NonNull
  public final ImageView ivNoble;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSubContent;

  /**
   * Same object as rootView: bind takes it by casting the root instead of by an id lookup, so it
   * is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRank;

  @NonNull
  public final FontTextView tvReplay;

  @NonNull
  public final FontTextView tvScore;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemOfficialChannelRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarAnimView animAvatar, @NonNull BZSvgaImageView bzivLiving,
      @NonNull ConstraintLayout clSubContent, @NonNull ConstraintLayout flTop,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivFollowStatus,
      @NonNull ImageView ivNoble, @NonNull ImageView ivShare, @NonNull ImageView ivSubContent,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvDuration,
      @NonNull FontTextView tvName, @NonNull FontTextView tvRank, @NonNull FontTextView tvReplay,
      @NonNull FontTextView tvScore) {
    this.rootView = rootView;
    this.animAvatar = animAvatar;
    this.bzivLiving = bzivLiving;
    this.clSubContent = clSubContent;
    this.flTop = flTop;
    this.ivAvatar = ivAvatar;
    this.ivFollowStatus = ivFollowStatus;
    this.ivNoble = ivNoble;
    this.ivShare = ivShare;
    this.ivSubContent = ivSubContent;
    this.llContent = llContent;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvReplay = tvReplay;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialChannelRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialChannelRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is only used to build layout params and the
    // explicit addView below does the attaching; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_official_channel_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ItemOfficialChannelRoomBinding bind(@NonNull View rootView) {
    // Holds the id being searched: each step assigns it before the lookup, so when a lookup fails
    // and the block is left, id still names the absent view for the error message.
    int id;
    // The labeled block is an early exit: any break skips the return and falls through to the
    // exception below.
    missingId: {
      // Lookups run in this fixed order and the first absent view is reported: if both anim_avatar
      // and tv_name are missing, the message names anim_avatar, because its check breaks out
      // before tv_name is searched.
      id = R.id.anim_avatar;
      AvatarAnimView animAvatar = ViewBindings.findChildViewById(rootView, id);
      if (animAvatar == null) {
        break missingId;
      }

      id = R.id.bziv_living;
      BZSvgaImageView bzivLiving = ViewBindings.findChildViewById(rootView, id);
      if (bzivLiving == null) {
        break missingId;
      }

      id = R.id.cl_sub_content;
      ConstraintLayout clSubContent = ViewBindings.findChildViewById(rootView, id);
      if (clSubContent == null) {
        break missingId;
      }

      id = R.id.fl_top;
      ConstraintLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow_status;
      ImageView ivFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowStatus == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView ivNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sub_content;
      ImageView ivSubContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSubContent == null) {
        break missingId;
      }

      // No id lookup here: llContent is the root itself, cast directly, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      FontTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      FontTextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_score;
      FontTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all the constructor arguments are non-null.
      return new ItemOfficialChannelRoomBinding((ConstraintLayout) rootView, animAvatar, bzivLiving,
          clSubContent, flTop, ivAvatar, ivFollowStatus, ivNoble, ivShare, ivSubContent, llContent,
          tvDuration, tvName, tvRank, tvReplay, tvScore);
    }
    // Converts the numeric id into its full resource name (package, type and entry), so the
    // message states which view is absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
