/*
 * Holds direct references to the views of the item_official_channel_room layout so callers can
 * reach them without repeated id lookups. Instances come only from inflate or bind: inflate builds
 * the view tree from the layout resource and hands its root to bind. bind finds each child by id
 * in a fixed order, stops at the first absent one, and otherwise passes all of them to the private
 * constructor. The root must be a ConstraintLayout, and llContent refers to that same root object
 * rather than to a separate child.
 */
package com.dorbetia.live.official.databinding;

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

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.live.official.R;
import com.dorbetia.live.official.view.AvatarAnimView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemOfficialChannelRoomBinding implements ViewBinding {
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
   * Same instance that getRoot returns; it is not looked up by id, so bind never reports it as
   * missing.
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
   * Private so that instances come only from bind, which has already checked every view argument
   * for null; the fields are final and set once here.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialChannelRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below; passing
    // parent still lets the inflater build layout params of the parent's type from the root's
    // layout attributes.
    View root = inflater.inflate(R.layout.item_official_channel_room, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is a ConstraintLayout; throws NullPointerException naming the first
   * required id that is not found below rootView.
   */
  @NonNull
  public static ItemOfficialChannelRoomBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the view it
    // looked for, so control falls through to the error at the end; success returns from inside
    // the block. For example, if anim_avatar is present but bziv_living is absent, the break
    // happens while id equals R.id.bziv_living, and that name is reported even if later views are
    // also missing.
    missingId: {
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

      // No lookup here: the root itself is reused, so id keeps its previous value and this step
      // can only fail through the cast.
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

      // The root is cast again for the rootView field, so rootView and llContent end up as the
      // same instance.
      return new ItemOfficialChannelRoomBinding((ConstraintLayout) rootView, animAvatar,
          bzivLiving, clSubContent, flTop, ivAvatar, ivFollowStatus, ivNoble, ivShare,
          ivSubContent, llContent, tvDuration, tvName, tvRank, tvReplay, tvScore);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
