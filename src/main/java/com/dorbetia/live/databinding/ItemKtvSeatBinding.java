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

import com.dorbetia.anim.ZpAnimView;
import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.CircularWaveView;
import com.dorbetia.live.widget.SeatView;

/**
 * Binding for item_ktv_seat, one KTV seat whose root is a SeatView.
 */
public final class ItemKtvSeatBinding implements ViewBinding {
  @NonNull
  private final SeatView rootView;

  @NonNull
  public final ZpAnimView bigEmoji;

  @NonNull
  public final View giftValueClickSpace;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivHeaddress;

  @NonNull
  public final LinearLayout llGiftValue;

  @NonNull
  public final FontTextView tvGiftValue;

  @NonNull
  public final CircularWaveView wave;

  private ItemKtvSeatBinding(@NonNull SeatView rootView, @NonNull ZpAnimView bigEmoji,
      @NonNull View giftValueClickSpace, @NonNull ImageView icon, @NonNull ImageView ivHeaddress,
      @NonNull LinearLayout llGiftValue, @NonNull FontTextView tvGiftValue,
      @NonNull CircularWaveView wave) {
    this.rootView = rootView;
    this.bigEmoji = bigEmoji;
    this.giftValueClickSpace = giftValueClickSpace;
    this.icon = icon;
    this.ivHeaddress = ivHeaddress;
    this.llGiftValue = llGiftValue;
    this.tvGiftValue = tvGiftValue;
    this.wave = wave;
  }

  @Override
  @NonNull
  public SeatView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ktv_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvSeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bigEmoji;
      ZpAnimView bigEmoji = ViewBindings.findChildViewById(rootView, id);
      if (bigEmoji == null) {
        break missingId;
      }

      id = R.id.giftValueClickSpace;
      View giftValueClickSpace = ViewBindings.findChildViewById(rootView, id);
      if (giftValueClickSpace == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivHeaddress;
      ImageView ivHeaddress = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaddress == null) {
        break missingId;
      }

      id = R.id.llGiftValue;
      LinearLayout llGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (llGiftValue == null) {
        break missingId;
      }

      id = R.id.tvGiftValue;
      FontTextView tvGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftValue == null) {
        break missingId;
      }

      id = R.id.wave;
      CircularWaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      return new ItemKtvSeatBinding((SeatView) rootView, bigEmoji, giftValueClickSpace, icon,
          ivHeaddress, llGiftValue, tvGiftValue, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
