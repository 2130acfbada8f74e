/*
 * Gives typed access to the views of the item_fans_rank layout. It looks up the same five ids and
 * view types as ItemFansListBinding, but against a different layout file. inflate loads the
 * layout, optionally adds it to a parent, then defers to bind. bind either returns a holder with
 * all five views set or throws naming the first id it could not find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelView;

public final class ItemFansRankBinding implements ViewBinding {
  /**
   * The layout's outermost element; bind's cast requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final FansClubLevelView fansLevelView;

  @NonNull
  public final ImageView ivIntimacyValue;

  @NonNull
  public final TextView tvIntimacyValue;

  @NonNull
  public final FontTextView tvName;

  /**
   * Reached only through bind, so each field is guaranteed to hold a found view.
   */
  private ItemFansRankBinding(@NonNull RelativeLayout rootView,
      @NonNull BZAvatarView bzivAvatar, @NonNull FansClubLevelView fansLevelView,
      @NonNull ImageView ivIntimacyValue, @NonNull TextView tvIntimacyValue,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.bzivAvatar = bzivAvatar;
    this.fansLevelView = fansLevelView;
    this.ivIntimacyValue = ivIntimacyValue;
    this.tvIntimacyValue = tvIntimacyValue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes yield no LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies LayoutParams; the explicit
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fans_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookups run in declaration order and stop at the first absent view, so only one id is ever
    // reported even if several are missing.
    missingId: {
      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.fansLevelView;
      FansClubLevelView fansLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelView == null) {
        break missingId;
      }

      id = R.id.iv_intimacy_value;
      ImageView ivIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacyValue == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_value;
      TextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFansRankBinding((RelativeLayout) rootView, bzivAvatar, fansLevelView,
          ivIntimacyValue, tvIntimacyValue, tvName);
    }
    // The id still holds the value of the failing lookup, so the message names exactly that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
