/*
 * Wraps the item_live_search_user layout, a RelativeLayout root with nine required child views.
 * inflate produces the tree and passes it to bind. bind resolves each child by id in field order
 * and only then runs the private constructor, so no public field of a returned binding is null.
 * The first id not found stops binding with a NullPointerException naming it, and no later id is
 * checked.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveFollowStatusView;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemLiveSearchUserBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final GifImageView ivLiving;

  @NonNull
  public final ConstraintLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutFansCount;

  @NonNull
  public final LiveFollowStatusView layoutFollowStatus;

  @NonNull
  public final FontTextView tvBuid;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final BZAvatarView viewAvatar;

  /**
   * Only stores the references; every presence and type check happens in bind before this is
   * called.
   */
  private ItemLiveSearchUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCert,
      @NonNull GifImageView ivLiving, @NonNull ConstraintLayout layoutAvatar,
      @NonNull LinearLayout layoutFansCount, @NonNull LiveFollowStatusView layoutFollowStatus,
      @NonNull FontTextView tvBuid, @NonNull FontTextView tvFansCount, @NonNull FontTextView tvName,
      @NonNull BZAvatarView viewAvatar) {
    this.rootView = rootView;
    this.ivCert = ivCert;
    this.ivLiving = ivLiving;
    this.layoutAvatar = layoutAvatar;
    this.layoutFansCount = layoutFansCount;
    this.layoutFollowStatus = layoutFollowStatus;
    this.tvBuid = tvBuid;
    this.tvFansCount = tvFansCount;
    this.tvName = tvName;
    this.viewAvatar = viewAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root manually below gives bind the same
    // root view whether or not attaching was requested.
    View root = inflater.inflate(R.layout.item_live_search_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSearchUserBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. With iv_cert and iv_living present but layout_avatar
    // missing, the break leaves id at layout_avatar, and the exception names that id.
    int id;
    missingId: {
      id = R.id.iv_cert;
      // findChildViewById checks the root's descendants only, never the root view itself.
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_living;
      // The lookup's generic result is assigned to GifImageView, so a view with this id of another
      // class fails with ClassCastException here, not with the missing-id message.
      GifImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_fans_count;
      LinearLayout layoutFansCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansCount == null) {
        break missingId;
      }

      id = R.id.layout_follow_status;
      LiveFollowStatusView layoutFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_buid;
      FontTextView tvBuid = ViewBindings.findChildViewById(rootView, id);
      if (tvBuid == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      BZAvatarView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The root is then cast, which fails with
      // ClassCastException if it is not a RelativeLayout.
      return new ItemLiveSearchUserBinding((RelativeLayout) rootView, ivCert, ivLiving,
          layoutAvatar, layoutFansCount, layoutFollowStatus, tvBuid, tvFansCount, tvName,
          viewAvatar);
    }
    // Builds the message from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
