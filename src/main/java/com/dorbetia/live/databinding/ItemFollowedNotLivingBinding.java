/*
 * Holds typed references to the views of the item_followed_not_living layout, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id, stops at the first one absent and throws, and
 * otherwise builds the instance through the private constructor. The layout's top view must be a
 * RelativeLayout. It is exposed through getRoot and again through the public root field, so both
 * refer to the same object.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemFollowedNotLivingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout llActiveTime;

  /**
   * This is the same object as rootView, because bind casts the passed view for both, so changing
   * properties here changes what getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FontTextView tvActiveTime;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final FontTextView tvName;

  /**
   * The constructor is private, so instances come only from bind, after every child has been found
   * non-null.
   */
  private ItemFollowedNotLivingBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull ImageView ivCert, @NonNull ImageView ivShape,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout llActiveTime,
      @NonNull RelativeLayout root, @NonNull FontTextView tvActiveTime,
      @NonNull TextView tvFansCount, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.ivCert = ivCert;
    this.ivShape = ivShape;
    this.layoutName = layoutName;
    this.llActiveTime = llActiveTime;
    this.root = root;
    this.tvActiveTime = tvActiveTime;
    this.tvFansCount = tvFansCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowedNotLivingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root have nothing to be resolved
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowedNotLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. If the parent were attached
    // here, inflate would return the parent instead of the layout's own root, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_followed_not_living, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowedNotLivingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bziv_avatar;
      // findChildViewById searches only the views below rootView, never rootView itself.
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.ll_active_time;
      LinearLayout llActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (llActiveTime == null) {
        break missingId;
      }

      // The root field needs no lookup because it is the passed view itself. The cast throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_active_time;
      FontTextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFollowedNotLivingBinding((RelativeLayout) rootView, bzivAvatar, ivCert,
          ivShape, layoutName, llActiveTime, root, tvActiveTime, tvFansCount, tvName);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // name, so a missing tv_name gives a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
