/*
 * Binds the item_gift_dialog_reciever layout, rooted in a ConstraintLayout, to five typed child
 * references. inflate creates the view tree without attaching it, optionally adds it to a parent,
 * then calls bind. bind resolves each child by id and either returns a fully populated instance or
 * throws NullPointerException naming the first id not found. Every field is final and assigned
 * only after all lookups succeed, so a returned binding never holds a null view.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveHeaddressView;

public final class ItemGiftDialogRecieverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final LiveHeaddressView headdressView;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutSendGift;

  @NonNull
  public final FontTextView tvName;

  /**
   * Receives views that bind has already checked for null. The root is passed separately from the
   * children it contains.
   */
  private ItemGiftDialogRecieverBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZAvatarView avatar, @NonNull LiveHeaddressView headdressView,
      @NonNull FrameLayout layoutAvatar,
      @NonNull LinearLayout layoutSendGift, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.headdressView = headdressView;
    this.layoutAvatar = layoutAvatar;
    this.layoutSendGift = layoutSendGift;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftDialogRecieverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params for the root are not created from its XML attributes, so
    // the caller must set them if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftDialogRecieverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs,
    // and not the parent.
    View root = inflater.inflate(R.layout.item_gift_dialog_reciever, parent, false);
    // A null parent combined with attachToParent true fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftDialogRecieverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checked in the order avatar, headdressView, layout_avatar, layout_send_gift, tv_name; the
    // first absent one is named in the exception.
    missingId: {
      id = R.id.avatar;
      // findChildViewById looks only below rootView. If rootView is not a ViewGroup, this first
      // lookup returns null and the exception names avatar instead of a ClassCastException being
      // thrown.
      BZAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.headdressView;
      LiveHeaddressView headdressView = ViewBindings.findChildViewById(rootView, id);
      if (headdressView == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_send_gift;
      LinearLayout layoutSendGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendGift == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top view is of
      // another type.
      return new ItemGiftDialogRecieverBinding((ConstraintLayout) rootView, avatar, headdressView,
          layoutAvatar,
          layoutSendGift, tvName);
    }
    // id holds whichever id was assigned just before the break. For example, if headdressView is
    // missing, the message names headdressView and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
