/*
 * Binds the item_user_level_fortune row: an image, a nested LinearLayout and two text views under
 * a LinearLayout root. Both inflate overloads hand the inflated root to bind. bind resolves the
 * four children in a fixed order and builds the instance only when all exist. Otherwise it throws
 * a NullPointerException naming the first missing id.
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

public final class ItemUserLevelFortuneBinding implements ViewBinding {
  /**
   * Top view of the row, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFortune;

  /**
   * A LinearLayout found by id inside the row, separate from the root, so it can be handled on its
   * own.
   */
  @NonNull
  public final LinearLayout layoutFortunePrice;

  @NonNull
  public final FontTextView tvFortune;

  @NonNull
  public final FontTextView tvFortunePrice;

  private ItemUserLevelFortuneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFortune,
      @NonNull LinearLayout layoutFortunePrice, @NonNull FontTextView tvFortune,
      @NonNull FontTextView tvFortunePrice) {
    this.rootView = rootView;
    this.ivFortune = ivFortune;
    this.layoutFortunePrice = layoutFortunePrice;
    this.tvFortune = tvFortune;
    this.tvFortunePrice = tvFortunePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLevelFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLevelFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attaching waits for the addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_level_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLevelFortuneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups stop at the first missing child, so a broken layout reports one id even if several
    // are gone; with both layout_fortune_price and tv_fortune missing, only
    // R.id.layout_fortune_price is reported.
    missingId: {
      id = R.id.iv_fortune;
      ImageView ivFortune = ViewBindings.findChildViewById(rootView, id);
      if (ivFortune == null) {
        break missingId;
      }

      id = R.id.layout_fortune_price;
      LinearLayout layoutFortunePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutFortunePrice == null) {
        break missingId;
      }

      id = R.id.tv_fortune;
      FontTextView tvFortune = ViewBindings.findChildViewById(rootView, id);
      if (tvFortune == null) {
        break missingId;
      }

      id = R.id.tv_fortune_price;
      FontTextView tvFortunePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFortunePrice == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field the constructor receives is non-null.
      return new ItemUserLevelFortuneBinding((LinearLayout) rootView, ivFortune, layoutFortunePrice,
          tvFortune, tvFortunePrice);
    }
    // Converts the failing id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
