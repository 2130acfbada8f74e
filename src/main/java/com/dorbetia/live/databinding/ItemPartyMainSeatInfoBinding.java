/*
 * Wraps item_party_main_seat_info, a ConstraintLayout with fifteen required children: image views,
 * frame, constraint and linear layouts, a guideline, and custom text, wave and animation views.
 * ItemPartyMainSeatBinding.bind calls bind here on its viewSeatInfo child, so an id missing in
 * this layout makes that outer bind throw as well. The inflate overloads create the tree and
 * delegate to bind. bind looks the children up in the same order as the fields and builds the
 * holder only when all fifteen are found; the first absent id aborts with an exception naming it.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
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

import com.dorbetia.anim.ZpAnimView;
import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveHeaddressView;
import com.dorbetia.live.widget.CircularWaveView;

public final class ItemPartyMainSeatInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularWaveView animWave;

  @NonNull
  public final LiveHeaddressView frameView;

  /**
   * A Guideline only positions other children, but it is still a View in the tree, so bind
   * requires it like any other child.
   */
  @NonNull
  public final Guideline guideBottom;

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
  public final FrameLayout layoutAfk;

  @NonNull
  public final ConstraintLayout layoutGift;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final ZpAnimView seatEmoji;

  @NonNull
  public final FontTextView tvGiftCount;

  @NonNull
  public final FontTextView tvNickname;

  /**
   * Receives views that bind has already checked for null; being private, it can only be reached
   * through bind.
   */
  private ItemPartyMainSeatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularWaveView animWave, @NonNull LiveHeaddressView frameView,
      @NonNull Guideline guideBottom, @NonNull ImageView ivAvatar, @NonNull ImageView ivBackground,
      @NonNull ImageView ivGift, @NonNull ImageView ivSeatClose, @NonNull ImageView ivSeatMic,
      @NonNull FrameLayout layoutAfk, @NonNull ConstraintLayout layoutGift,
      @NonNull LinearLayout layoutInfo, @NonNull FrameLayout layoutPreview,
      @NonNull ZpAnimView seatEmoji, @NonNull FontTextView tvGiftCount,
      @NonNull FontTextView tvNickname) {
    this.rootView = rootView;
    this.animWave = animWave;
    this.frameView = frameView;
    this.guideBottom = guideBottom;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivGift = ivGift;
    this.ivSeatClose = ivSeatClose;
    this.ivSeatMic = ivSeatMic;
    this.layoutAfk = layoutAfk;
    this.layoutGift = layoutGift;
    this.layoutInfo = layoutInfo;
    this.layoutPreview = layoutPreview;
    this.seatEmoji = seatEmoji;
    this.tvGiftCount = tvGiftCount;
    this.tvNickname = tvNickname;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyMainSeatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyMainSeatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false; the parent, when given, only supplies layout params,
    // and attaching happens through addView below.
    View root = inflater.inflate(R.layout.item_party_main_seat_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyMainSeatInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so when a lookup returns null the break leaves id
    // holding that view's id, and the code after the block reports it. If both ivGift and
    // tvNickname are missing, only ivGift is named.
    missingId: {
      id = R.id.animWave;
      // findChildViewById takes its type from the variable it is assigned to. A view with this id
      // but a different class therefore fails with ClassCastException rather than returning null.
      CircularWaveView animWave = ViewBindings.findChildViewById(rootView, id);
      if (animWave == null) {
        break missingId;
      }

      id = R.id.frameView;
      LiveHeaddressView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivSeatClose;
      ImageView ivSeatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatClose == null) {
        break missingId;
      }

      id = R.id.ivSeatMic;
      ImageView ivSeatMic = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatMic == null) {
        break missingId;
      }

      id = R.id.layoutAfk;
      FrameLayout layoutAfk = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfk == null) {
        break missingId;
      }

      id = R.id.layoutGift;
      // layoutGift is itself a ConstraintLayout nested inside the root ConstraintLayout; it is
      // found the same way as the other children.
      ConstraintLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.seatEmoji;
      ZpAnimView seatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (seatEmoji == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      FontTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      FontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemPartyMainSeatInfoBinding((ConstraintLayout) rootView, animWave, frameView,
          guideBottom, ivAvatar, ivBackground, ivGift, ivSeatClose, ivSeatMic, layoutAfk,
          layoutGift, layoutInfo, layoutPreview, seatEmoji, tvGiftCount, tvNickname);
    }
    // getResourceName returns the full form, for example com.dorbetia.live:id/tvNickname, which
    // makes the message point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the resource name, not a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
