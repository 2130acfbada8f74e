/*
 * Binds the item_gift_wall layout, whose root is a LinearLayout, to an image and two FontTextView
 * counters. Both inflate overloads end in bind. bind checks bzav_gift, tv_gain_count and
 * tv_send_count in that order and throws on the first one missing, so a returned instance has all
 * three set.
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

public final class ItemGiftWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bzavGift;

  @NonNull
  public final FontTextView tvGainCount;

  @NonNull
  public final FontTextView tvSendCount;

  private ItemGiftWallBinding(@NonNull LinearLayout rootView, @NonNull ImageView bzavGift,
      @NonNull FontTextView tvGainCount, @NonNull FontTextView tvSendCount) {
    this.rootView = rootView;
    this.bzavGift = bzavGift;
    this.tvGainCount = tvGainCount;
    this.tvSendCount = tvSendCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the LinearLayout itself. Attachment, when
    // asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bzav_gift;
      // A view found under this id that is not an ImageView fails with ClassCastException at this
      // assignment rather than later.
      ImageView bzavGift = ViewBindings.findChildViewById(rootView, id);
      if (bzavGift == null) {
        break missingId;
      }

      id = R.id.tv_gain_count;
      FontTextView tvGainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGainCount == null) {
        break missingId;
      }

      id = R.id.tv_send_count;
      FontTextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemGiftWallBinding((LinearLayout) rootView, bzavGift, tvGainCount, tvSendCount);
    }
    // If both counters are missing, id is R.id.tv_gain_count when the break happens, so only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
