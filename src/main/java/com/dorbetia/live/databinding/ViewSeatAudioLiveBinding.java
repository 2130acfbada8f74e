/*
 * Binds the audio seat layout's nine children: five ImageViews, a ConstraintLayout, a plain View
 * and two FontTextViews. Both inflate overloads create the tree and route its root through bind,
 * which resolves every child by id before building the holder. If any child is absent, bind throws
 * and names it, so callers either get every field non-null or get no binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewSeatAudioLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so it must receive the root
   * of view_seat_audio_live or another view of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * The view with id ll_send_gift must be a ConstraintLayout. The generic lookup result is checked
   * against this type when bind assigns it, and any other view class fails there with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llSendGift;

  /**
   * Declared as plain View, so a view of any class with id mark satisfies bind.
   */
  @NonNull
  public final View mark;

  @NonNull
  public final FontTextView tvGiftCount;

  @NonNull
  public final FontTextView tvNickname;

  private ViewSeatAudioLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull ImageView ivGift, @NonNull ImageView ivSeatClose,
      @NonNull ImageView ivSeatMic, @NonNull ConstraintLayout llSendGift, @NonNull View mark,
      @NonNull FontTextView tvGiftCount, @NonNull FontTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivGift = ivGift;
    this.ivSeatClose = ivSeatClose;
    this.ivSeatMic = ivSeatMic;
    this.llSendGift = llSendGift;
    this.mark = mark;
    this.tvGiftCount = tvGiftCount;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatAudioLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching: the root comes back detached, with no
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatAudioLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, addView adds the root afterwards,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_seat_audio_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatAudioLiveBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // An ordered chain of lookups. The first null result jumps past the return with id set to the
    // view that was not found.
    missingId: {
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

      // Reached only when all nine lookups succeeded, so every constructor argument is non-null.
      return new ViewSeatAudioLiveBinding((ConstraintLayout) rootView, ivAvatar, ivBackground,
          ivGift, ivSeatClose, ivSeatMic, llSendGift, mark, tvGiftCount, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
