/*
 * Gives typed, non-null access to the eight child views of the dialog_pay_dialog_c layout under a
 * RelativeLayout root. These are an avatar view, a close area, a content column, two pay option
 * rows and three text views. Both inflate methods inflate the layout and pass the root to bind,
 * which looks up each child by id in a fixed order. If any lookup returns null, bind stops and
 * throws a NullPointerException naming that id, so it never returns a partly filled binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogPayDialogCBinding implements ViewBinding {
  /**
   * Private and returned through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPayAlipay;

  @NonNull
  public final LinearLayout layoutPayWechat;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Only bind calls this, after every view has been found, so no public field is ever null.
   */
  private DialogPayDialogCBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull FrameLayout layoutClose,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutPayAlipay,
      @NonNull LinearLayout layoutPayWechat, @NonNull FontTextView tvCancel,
      @NonNull FontTextView tvMessage, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.layoutPayAlipay = layoutPayAlipay;
    this.layoutPayWechat = layoutPayWechat;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayDialogCBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a parent apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayDialogCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. Attaching, when asked for, happens through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pay_dialog_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayDialogCBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // If both bziv_avatar and tv_title are missing, this first check fails and the message names
      // bziv_avatar. The later ids are never looked up.
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_close;
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_pay_alipay;
      LinearLayout layoutPayAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAlipay == null) {
        break missingId;
      }

      id = R.id.layout_pay_wechat;
      LinearLayout layoutPayWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayWechat == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views are present. The cast needs the root to be a RelativeLayout, otherwise it
      // throws ClassCastException.
      return new DialogPayDialogCBinding((RelativeLayout) rootView, bzivAvatar, layoutClose,
          layoutContent, layoutPayAlipay, layoutPayWechat, tvCancel, tvMessage, tvTitle);
    }
    // id is the one whose lookup failed, and getResourceName gives its package:id/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
