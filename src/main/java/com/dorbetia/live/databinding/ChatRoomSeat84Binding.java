/*
 * Holds typed references to the views of one seat cell: a ConstraintLayout with fourteen required
 * children, including an avatar animation, a seat number, lock, mic-off, owner and state icons, a
 * gift value display and a wave view. Both inflate overloads create layout chat_room_seat_84 and
 * pass its root to bind. bind looks up each child id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Every field is final and set only in
 * the private constructor, so a binding never changes after bind returns it, and the three
 * seat-layout bindings reuse bind for each of their seat cells.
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

import com.dorbetia.anim.ZpAnimView;
import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.widget.CircularWaveView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class ChatRoomSeat84Binding implements ViewBinding {
  /**
   * The view passed to bind, after the cast to ConstraintLayout there; getRoot hands back this
   * same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZpAnimView bigEmoji;

  @NonNull
  public final FontTextView cancelText;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final FontTextView giftValue;

  @NonNull
  public final RoundCornerLinearLayout giftValueContainer;

  @NonNull
  public final BzAnimView headView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView micOffIcon;

  @NonNull
  public final ImageView ownerIcon;

  @NonNull
  public final ImageView seatLockIcon;

  @NonNull
  public final FontTextView seatNum;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final FontTextView stateText;

  @NonNull
  public final CircularWaveView wave;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor itself checks nothing.
   */
  private ChatRoomSeat84Binding(@NonNull ConstraintLayout rootView, @NonNull ZpAnimView bigEmoji,
      @NonNull FontTextView cancelText, @NonNull ImageView giftIcon,
      @NonNull FontTextView giftValue, @NonNull RoundCornerLinearLayout giftValueContainer,
      @NonNull BzAnimView headView, @NonNull ImageView icon, @NonNull ImageView micOffIcon,
      @NonNull ImageView ownerIcon, @NonNull ImageView seatLockIcon, @NonNull FontTextView seatNum,
      @NonNull ImageView stateIcon, @NonNull FontTextView stateText,
      @NonNull CircularWaveView wave) {
    this.rootView = rootView;
    this.bigEmoji = bigEmoji;
    this.cancelText = cancelText;
    this.giftIcon = giftIcon;
    this.giftValue = giftValue;
    this.giftValueContainer = giftValueContainer;
    this.headView = headView;
    this.icon = icon;
    this.micOffIcon = micOffIcon;
    this.ownerIcon = ownerIcon;
    this.seatLockIcon = seatLockIcon;
    this.seatNum = seatNum;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container; use the three-argument form when the target ViewGroup is known.
   */
  @NonNull
  public static ChatRoomSeat84Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSeat84Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off lets the inflater build layout parameters suited
    // to parent without adding the view. Attaching is done by hand below, so bind always receives
    // the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.chat_room_seat_84, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it holds all fourteen child ids. The root
   * must be a ConstraintLayout, or the lookups succeed and the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static ChatRoomSeat84Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the id that was not found.
    int id;
    // The return inside this block is reached only when all fourteen lookups succeed; any miss
    // skips it and goes straight to the throw.
    missingId: {
      // Lookup order decides which id gets reported. If big_emoji and wave are both absent, the
      // message names big_emoji, because the search stops at the first miss.
      id = R.id.big_emoji;
      ZpAnimView bigEmoji = ViewBindings.findChildViewById(rootView, id);
      if (bigEmoji == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      FontTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_value;
      FontTextView giftValue = ViewBindings.findChildViewById(rootView, id);
      if (giftValue == null) {
        break missingId;
      }

      id = R.id.gift_value_container;
      RoundCornerLinearLayout giftValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftValueContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      BzAnimView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mic_off_icon;
      ImageView micOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (micOffIcon == null) {
        break missingId;
      }

      id = R.id.owner_icon;
      ImageView ownerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownerIcon == null) {
        break missingId;
      }

      id = R.id.seat_lock_icon;
      ImageView seatLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (seatLockIcon == null) {
        break missingId;
      }

      id = R.id.seat_num;
      FontTextView seatNum = ViewBindings.findChildViewById(rootView, id);
      if (seatNum == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_text;
      FontTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.wave;
      CircularWaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // Arguments follow the field order, and the constructor takes several parameters of the same
      // type (ImageView, FontTextView), so swapping two of them would still compile.
      return new ChatRoomSeat84Binding((ConstraintLayout) rootView, bigEmoji, cancelText, giftIcon,
          giftValue, giftValueContainer, headView, icon, micOffIcon, ownerIcon, seatLockIcon,
          seatNum, stateIcon, stateText, wave);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message shows the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, because the constructor is never called, so a failed bind
    // leaves nothing partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
