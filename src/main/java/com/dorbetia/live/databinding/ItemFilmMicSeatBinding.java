/*
 * Wraps one inflated item_film_mic_seat view tree with a ConstraintLayout root and holds its
 * eleven required child views as final fields, so callers reach them without repeated lookups.
 * Both inflate overloads funnel into bind, which resolves every child by id before the private
 * constructor runs, so an instance exists only when all eleven were found. Each binding owns
 * references into the single tree it was built from, and getRoot hands back that tree's top view.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorbetia.anim.ZpAnimView;
import com.dorbetia.live.base.widget.LiveHeaddressView;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.CircularWaveView;
import com.dorbetia.live.widget.player.MultiPlayerView;

public final class ItemFilmMicSeatBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ViewBinding interface requires; it is the same object given to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZpAnimView seatEmoji;

  @NonNull
  public final LiveHeaddressView headdressView;

  @NonNull
  public final CircularWaveView animWave;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMicStatus;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final View mask;

  @NonNull
  public final FontTextView tvGiftCount;

  @NonNull
  public final MultiPlayerView viewPlayer;

  @NonNull
  public final View giftClickView;

  /**
   * Private so bind is the only route to an instance, which is what keeps every field non-null as
   * annotated.
   */
  private ItemFilmMicSeatBinding(@NonNull ConstraintLayout rootView, @NonNull ZpAnimView seatEmoji, @NonNull LiveHeaddressView headdressView,
      @NonNull CircularWaveView animWave, @NonNull ImageView ivAnchor,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMicStatus,
      @NonNull LinearLayout layoutGift, @NonNull View mask, @NonNull FontTextView tvGiftCount,
      @NonNull MultiPlayerView viewPlayer, @NonNull View giftClickView) {
    this.rootView = rootView;
    this.seatEmoji = seatEmoji;
    this.headdressView = headdressView;
    this.animWave = animWave;
    this.ivAnchor = ivAnchor;
    this.ivAvatar = ivAvatar;
    this.ivMicStatus = ivMicStatus;
    this.layoutGift = layoutGift;
    this.mask = mask;
    this.tvGiftCount = tvGiftCount;
    this.viewPlayer = viewPlayer;
    this.giftClickView = giftClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilmMicSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilmMicSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so a non-null
    // parent still supplies the root's LayoutParams; attaching then happens by hand below, and a
    // null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_film_mic_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilmMicSeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a failed search breaks out with id naming
    // exactly the missing view; the fixed order decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.seatEmoji;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here rather than breaking out.
      ZpAnimView seatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (seatEmoji == null) {
        break missingId;
      }

      id = R.id.headdressView;
      LiveHeaddressView headdressView = ViewBindings.findChildViewById(rootView, id);
      if (headdressView == null) {
        break missingId;
      }

      id = R.id.anim_wave;
      CircularWaveView animWave = ViewBindings.findChildViewById(rootView, id);
      if (animWave == null) {
        break missingId;
      }

      id = R.id.ivAnchor;
      ImageView ivAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMicStatus;
      ImageView ivMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMicStatus == null) {
        break missingId;
      }

      id = R.id.layoutGift;
      LinearLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      FontTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.view_player;
      MultiPlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.giftClickView;
      View giftClickView = ViewBindings.findChildViewById(rootView, id);
      if (giftClickView == null) {
        break missingId;
      }

      return new ItemFilmMicSeatBinding((ConstraintLayout) rootView, seatEmoji, headdressView, animWave, ivAnchor, ivAvatar,
          ivMicStatus, layoutGift, mask, tvGiftCount, viewPlayer, giftClickView);
    }
    // For example, if seatEmoji is found but headdressView is not, id still holds
    // R.id.headdressView and the message ends with its resource name in the form
    // package:id/headdressView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
