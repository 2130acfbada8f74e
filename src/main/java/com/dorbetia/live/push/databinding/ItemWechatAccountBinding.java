/*
 * Typed holder for item_wechat_account: a FrameLayout root with a round CircleImageView icon,
 * delete and select ImageViews, a plain View used as a background and a FontTextView name. The
 * inflate overloads inflate the layout and pass it to bind. bind looks up each of the five
 * children in order and creates the holder only if all are present; otherwise it throws with the
 * name of the first missing id.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemWechatAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed only as View, so callers can rely on nothing beyond basic View methods such as
   * visibility and background.
   */
  @NonNull
  public final View selectBg;

  @NonNull
  public final FontTextView tvName;

  private ItemWechatAccountBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull CircleImageView ivIcon, @NonNull ImageView ivSelect, @NonNull View selectBg,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.selectBg = selectBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWechatAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWechatAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still applies its layout params; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_wechat_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWechatAccountBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order iv_delete, iv_icon, iv_select, select_bg, tv_name, and the
    // first one that fails ends the block.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The view with id iv_icon must be a CircleImageView; any other type fails at this
      // assignment.
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.select_bg;
      View selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the holder only fits views whose root has that type.
      return new ItemWechatAccountBinding((FrameLayout) rootView, ivDelete, ivIcon, ivSelect,
          selectBg, tvName);
    }
    // id still holds the lookup that failed, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
