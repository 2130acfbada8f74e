/*
 * Wraps the view_seat_video_live layout so callers get typed references to its views instead of
 * looking each one up. The inflate overloads build the view tree, optionally attach it to a
 * parent, and then pass the root to bind. bind looks up every required child by id and either
 * constructs the binding or throws with the name of the first id it cannot find. All fields are
 * final and are set once in the private constructor, so a binding keeps pointing at the tree it
 * was built from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.CircularWaveView;
import com.dorbetia.live.widget.SeatVideoFrameLayout;
import com.dorbetia.live.widget.player.MultiPlayerView;

public final class ViewSeatVideoLiveBinding implements ViewBinding {
  /**
   * The layout root is private and is returned through getRoot with the narrower ConstraintLayout
   * type instead of the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularWaveView animWave;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSeatClose;

  @NonNull
  public final ImageView ivSeatMic;

  @NonNull
  public final Guideline lineTop;

  @NonNull
  public final FrameLayout linkViewGroup;

  @NonNull
  public final LinearLayout llContentWrap;

  @NonNull
  public final ConstraintLayout llSendGift;

  @NonNull
  public final View mark;

  @NonNull
  public final FontTextView tvGiftCount;

  @NonNull
  public final FontTextView tvNickname;

  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final MultiPlayerView viewPlayer;

  @NonNull
  public final TextureView viewTexture;

  @NonNull
  public final SeatVideoFrameLayout viewTextureLayout;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so every public
   * field is non-null in any binding that exists.
   */
  private ViewSeatVideoLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularWaveView animWave, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull ImageView ivGift, @NonNull ImageView ivSeatClose,
      @NonNull ImageView ivSeatMic, @NonNull Guideline lineTop,
      @NonNull FrameLayout linkViewGroup, @NonNull LinearLayout llContentWrap,
      @NonNull ConstraintLayout llSendGift, @NonNull View mark, @NonNull FontTextView tvGiftCount,
      @NonNull FontTextView tvNickname, @NonNull View viewPlaceholder,
      @NonNull MultiPlayerView viewPlayer, @NonNull TextureView viewTexture,
      @NonNull SeatVideoFrameLayout viewTextureLayout) {
    this.rootView = rootView;
    this.animWave = animWave;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivGift = ivGift;
    this.ivSeatClose = ivSeatClose;
    this.ivSeatMic = ivSeatMic;
    this.lineTop = lineTop;
    this.linkViewGroup = linkViewGroup;
    this.llContentWrap = llContentWrap;
    this.llSendGift = llSendGift;
    this.mark = mark;
    this.tvGiftCount = tvGiftCount;
    this.tvNickname = tvNickname;
    this.viewPlaceholder = viewPlaceholder;
    this.viewPlayer = viewPlayer;
    this.viewTexture = viewTexture;
    this.viewTextureLayout = viewTextureLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout parameters and is not attached;
   * the caller must add it to a container.
   */
  @NonNull
  public static ViewSeatVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatVideoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout parameters suited to
    // that parent while leaving the actual attach to the step below.
    View root = inflater.inflate(R.layout.view_seat_video_live, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatVideoLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id holding
    // the view that was not found, and construction is skipped. For example, if anim_wave,
    // iv_avatar and iv_background are found but iv_gift is not, id is R.id.iv_gift at the break
    // and the message names that id. Lookups run in this fixed order, so only the first missing id
    // is reported.
    missingId: {
      id = R.id.anim_wave;
      CircularWaveView animWave = ViewBindings.findChildViewById(rootView, id);
      if (animWave == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_seat_close;
      ImageView ivSeatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatClose == null) {
        break missingId;
      }

      id = R.id.iv_seat_mic;
      ImageView ivSeatMic = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatMic == null) {
        break missingId;
      }

      id = R.id.line_top;
      Guideline lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.linkViewGroup;
      FrameLayout linkViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (linkViewGroup == null) {
        break missingId;
      }

      id = R.id.ll_content_wrap;
      LinearLayout llContentWrap = ViewBindings.findChildViewById(rootView, id);
      if (llContentWrap == null) {
        break missingId;
      }

      id = R.id.ll_send_gift;
      ConstraintLayout llSendGift = ViewBindings.findChildViewById(rootView, id);
      if (llSendGift == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      FontTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      FontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_player;
      MultiPlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.view_texture;
      TextureView viewTexture = ViewBindings.findChildViewById(rootView, id);
      if (viewTexture == null) {
        break missingId;
      }

      id = R.id.view_texture_layout;
      SeatVideoFrameLayout viewTextureLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTextureLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even though all the children were found.
      return new ViewSeatVideoLiveBinding((ConstraintLayout) rootView, animWave, ivAvatar,
          ivBackground, ivGift, ivSeatClose, ivSeatMic, lineTop, linkViewGroup, llContentWrap,
          llSendGift, mark, tvGiftCount, tvNickname, viewPlaceholder, viewPlayer, viewTexture,
          viewTextureLayout);
    }
    // getResourceName turns the numeric id into its package:id/name form, which makes the
    // exception message readable. Throwing instead of returning null keeps the @NonNull contract
    // of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
