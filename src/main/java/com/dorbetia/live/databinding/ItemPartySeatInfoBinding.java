/*
 * Wraps item_party_seat_info, a ConstraintLayout with fifteen required child views;
 * ItemPartySmallSeatBinding.bind binds its viewSeatInfo child through this class. Compared with
 * ItemPartyMainSeatInfoBinding, it has mark and tvAnchor and lacks guideBottom and layoutInfo. The
 * two classes are therefore not interchangeable even though many field names match. inflate builds
 * the tree and passes it to bind, which checks the ids in field order and constructs the holder
 * only when every view is present.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.anim.ZpAnimView;
import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveHeaddressView;
import com.dorbetia.live.widget.CircularWaveView;

public final class ItemPartySeatInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularWaveView animWave;

  @NonNull
  public final LiveHeaddressView frameView;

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
  public final FrameLayout layoutPreview;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View mark;

  @NonNull
  public final ZpAnimView seatEmoji;

  /**
   * tvAnchor has no counterpart in ItemPartyMainSeatInfoBinding.
   */
  @NonNull
  public final FontTextView tvAnchor;

  @NonNull
  public final FontTextView tvGiftCount;

  @NonNull
  public final FontTextView tvNickname;

  /**
   * Reached only from bind, which has already rejected any null view.
   */
  private ItemPartySeatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularWaveView animWave, @NonNull LiveHeaddressView frameView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBackground, @NonNull ImageView ivGift,
      @NonNull ImageView ivSeatClose, @NonNull ImageView ivSeatMic, @NonNull FrameLayout layoutAfk,
      @NonNull ConstraintLayout layoutGift, @NonNull FrameLayout layoutPreview, @NonNull View mark,
      @NonNull ZpAnimView seatEmoji, @NonNull FontTextView tvAnchor,
      @NonNull FontTextView tvGiftCount, @NonNull FontTextView tvNickname) {
    this.rootView = rootView;
    this.animWave = animWave;
    this.frameView = frameView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivGift = ivGift;
    this.ivSeatClose = ivSeatClose;
    this.ivSeatMic = ivSeatMic;
    this.layoutAfk = layoutAfk;
    this.layoutGift = layoutGift;
    this.layoutPreview = layoutPreview;
    this.mark = mark;
    this.seatEmoji = seatEmoji;
    this.tvAnchor = tvAnchor;
    this.tvGiftCount = tvGiftCount;
    this.tvNickname = tvNickname;
  }

  /**
   * Returns the same view that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartySeatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartySeatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is left to addView, so attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_party_seat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartySeatInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null. If several views are missing, only
    // the earliest is reported, for example animWave before frameView.
    missingId: {
      id = R.id.animWave;
      CircularWaveView animWave = ViewBindings.findChildViewById(rootView, id);
      if (animWave == null) {
        break missingId;
      }

      id = R.id.frameView;
      LiveHeaddressView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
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
      ConstraintLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.mark;
      // mark is accepted as any View type, so bind checks only its presence, not its class.
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.seatEmoji;
      ZpAnimView seatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (seatEmoji == null) {
        break missingId;
      }

      id = R.id.tvAnchor;
      // As with the other typed lookups, a view with this id that is not a FontTextView gives
      // ClassCastException instead of the missing-view error.
      FontTextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemPartySeatInfoBinding((ConstraintLayout) rootView, animWave, frameView, ivAvatar,
          ivBackground, ivGift, ivSeatClose, ivSeatMic, layoutAfk, layoutGift, layoutPreview, mark,
          seatEmoji, tvAnchor, tvGiftCount, tvNickname);
    }
    // getResourceName yields a name such as com.dorbetia.live:id/tvAnchor for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
