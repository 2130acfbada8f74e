/*
 * Holds the views of the item_websocket_noble_entry_action layout under a FrameLayout root: two
 * ConstraintLayout containers, a background ImageView, an icon ImageView and two FontTextView
 * labels. Either inflate overload inflates the layout and then passes it to bind. bind requires
 * all six views to be present and fails on the first absent one, rather than returning a partly
 * filled binding.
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

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketNobleEntryActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clChannel;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvText1;

  @NonNull
  public final FontTextView tvText2;

  /**
   * Only bind calls this, and only after checking that none of the six child views is null.
   */
  private ItemWebsocketNobleEntryActionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clChannel, @NonNull ConstraintLayout clMsg,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull FontTextView tvText1,
      @NonNull FontTextView tvText2) {
    this.rootView = rootView;
    this.clChannel = clChannel;
    this.clMsg = clMsg;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsocketNobleEntryActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, so the result is
    // detached and has no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketNobleEntryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true. With attachToRoot
    // true, inflate would return parent instead of the new root, and bind needs the new root.
    // Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_websocket_noble_entry_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketNobleEntryActionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // If rootView lacks both cl_channel and cl_msg, id is still R.id.cl_channel when the block is
    // left, so the message names only the first of the two.
    missingId: {
      id = R.id.cl_channel;
      ConstraintLayout clChannel = ViewBindings.findChildViewById(rootView, id);
      if (clChannel == null) {
        break missingId;
      }

      id = R.id.cl_msg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text_1;
      FontTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text_2;
      FontTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a FrameLayout.
      return new ItemWebsocketNobleEntryActionBinding((FrameLayout) rootView, clChannel, clMsg, ivBg,
          ivIcon, tvText1, tvText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
