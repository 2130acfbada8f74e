/*
 * Binds the popup_follow_guide layout, whose ConstraintLayout root holds a plain View, two
 * FontButtons, a CircleImageView and a FontTextView. inflate builds the tree and hands its root to
 * bind. bind checks each required child in turn and creates the binding only when every lookup
 * succeeds, otherwise it throws with the first missing ID. The blTaskTip field is the root itself,
 * so it and getRoot() are the same object.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopupFollowGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTop;

  /**
   * Holds the same view as rootView, because bind sets it from the root rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout blTaskTip;

  @NonNull
  public final FontButton btCancel;

  @NonNull
  public final FontButton btOk;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FontTextView tvTips;

  private PopupFollowGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTop,
      @NonNull ConstraintLayout blTaskTip, @NonNull FontButton btCancel, @NonNull FontButton btOk,
      @NonNull CircleImageView ivAvatar, @NonNull FontTextView tvTips) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.blTaskTip = blTaskTip;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.ivAvatar = ivAvatar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFollowGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the root passed to bind is the layout's own root.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_follow_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFollowGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The order is bg_top, bt_cancel, bt_ok, iv_avatar, tv_tips, and only the first missing one is
    // reported. For example, if bt_ok and tv_tips are both absent, the message names bt_ok.
    missingId: {
      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      // The value is cast from the root with no lookup or null check. If bg_top was found but the
      // root is not a ConstraintLayout, this throws ClassCastException before any button is looked
      // up.
      ConstraintLayout blTaskTip = (ConstraintLayout) rootView;

      id = R.id.bt_cancel;
      FontButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      FontButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new PopupFollowGuideBinding((ConstraintLayout) rootView, bgTop, blTaskTip, btCancel,
          btOk, ivAvatar, tvTips);
    }
    // Runs only after a break, turning the numeric id of the view that was not found into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
