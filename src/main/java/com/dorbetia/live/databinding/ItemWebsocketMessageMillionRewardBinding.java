/*
 * Binds a RelativeLayout-rooted layout and exposes ten typed references: the root once more as
 * layoutMessageRoot and nine descendants, namely a BZAvatarView, two plain Views, one ImageView, a
 * ConstraintLayout, a LinearLayout, two FontTextViews and a TextView. Callers either inflate
 * through the static methods or call bind on an existing tree. Either way bind resolves the
 * descendants in a fixed order, stops at the first one that is absent, and only then runs the
 * private constructor, so no public field is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageMillionRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ConstraintLayout layoutMessage;

  /**
   * Same object as rootView; findChildViewById cannot return the root, so bind sets this field by
   * cast.
   */
  @NonNull
  public final RelativeLayout layoutMessageRoot;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final View space;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final TextView tvTags;

  private ItemWebsocketMessageMillionRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull View divider, @NonNull ImageView ivCarLogo,
      @NonNull ConstraintLayout layoutMessage, @NonNull RelativeLayout layoutMessageRoot,
      @NonNull LinearLayout llMessageContent, @NonNull View space, @NonNull FontTextView tvMessage,
      @NonNull FontTextView tvName, @NonNull TextView tvTags) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.divider = divider;
    this.ivCarLogo = ivCarLogo;
    this.layoutMessage = layoutMessage;
    this.layoutMessageRoot = layoutMessageRoot;
    this.llMessageContent = llMessageContent;
    this.space = space;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsocketMessageMillionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and lacks parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketMessageMillionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not parent; attaching, if asked,
    // is the next step.
    View root = inflater.inflate(R.layout.item_websocket_message_million_reward, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketMessageMillionRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is written before every lookup, which lets the code after the block report which view
      // was missing.
      id = R.id.bziv_avatar;
      // A null result means no child or descendant of rootView has this id; a match of another
      // class throws ClassCastException on assignment.
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // No lookup and no id change here: the root is cast, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout layoutMessageRoot = (RelativeLayout) rootView;

      id = R.id.ll_message_content;
      LinearLayout llMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContent == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutMessageRoot.
      return new ItemWebsocketMessageMillionRewardBinding((RelativeLayout) rootView, bzivAvatar,
          divider, ivCarLogo, layoutMessage, layoutMessageRoot, llMessageContent, space, tvMessage,
          tvName, tvTags);
    }
    // Reached only by a break; the message carries the full resource name of the failed id, such
    // as one ending in id/tv_tags when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
