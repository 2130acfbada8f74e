/*
 * Binds the item_wish_list_reward layout, whose root is a FrameLayout, by resolving its three
 * required child views in bind and keeping them in final fields; both inflate overloads create the
 * tree and pass it to bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWishListRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvReward;

  private ItemWishListRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivReward,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvReward) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvDesc = tvDesc;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishListRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishListRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent supplies only LayoutParams, then adds the root itself
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_wish_list_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishListRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that on a break it names the view that was not found,
    // searched in the order iv_reward, tv_desc, tv_reward.
    missingId: {
      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      FontTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; another root class throws
      // ClassCastException even when all three children exist.
      return new ItemWishListRewardBinding((FrameLayout) rootView, ivReward, tvDesc, tvReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
