/*
 * Holds typed references to the views of the item_weibo_follow_guess_you_like layout so callers
 * can skip repeated id lookups. Both inflate overloads inflate the layout and pass the new root to
 * bind. bind resolves ten child views by id in a fixed order and builds an instance only when all
 * ten are found; otherwise it throws, naming the first missing id. Every field is final, so a
 * binding keeps the views it was built with, and getRoot returns the same ConstraintLayout that
 * bind received.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;

public final class ItemWeiboFollowGuessYouLikeBinding implements ViewBinding {
  /**
   * Root of the layout, private and reachable only through getRoot; it is stored as a
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnStatus;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFollowed;

  @NonNull
  public final LinearLayout lLayoutContent;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final ImageView viewTag;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemWeiboFollowGuessYouLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnStatus, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView ivAvatar, @NonNull ImageView ivFollowed,
      @NonNull LinearLayout lLayoutContent, @NonNull ConstraintLayout topbar,
      @NonNull FontTextView tvName, @NonNull ImageView viewTag) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivAvatar = ivAvatar;
    this.ivFollowed = ivFollowed;
    this.lLayoutContent = lLayoutContent;
    this.topbar = topbar;
    this.tvName = tvName;
    this.viewTag = viewTag;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type so callers get the ConstraintLayout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout attributes into layout params,
   * and the view comes back detached for the caller to add.
   */
  @NonNull
  public static ItemWeiboFollowGuessYouLikeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboFollowGuessYouLikeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params that match the
    // parent's type without adding the view. Attaching separately below means bind always gets the
    // layout's own root; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.item_weibo_follow_guess_you_like, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every view up to tv_name is present but tv_name is not, the block exits with id
   * equal to R.id.tv_name. view_tag is never looked up, and the message ends with tv_name's
   * resource name, of the form package:id/tv_name.
   */
  @NonNull
  public static ItemWeiboFollowGuessYouLikeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order only decides which id is reported when several are missing; it makes no
      // difference when all are found.
      id = R.id.btn_status;
      LinearLayout btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_followed;
      ImageView ivFollowed = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowed == null) {
        break missingId;
      }

      id = R.id.lLayout_content;
      LinearLayout lLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutContent == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_tag;
      ImageView viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; a root of any other type makes this cast
      // throw ClassCastException.
      return new ItemWeiboFollowGuessYouLikeBinding((ConstraintLayout) rootView, btnStatus, iv1,
          iv2, iv3, ivAvatar, ivFollowed, lLayoutContent, topbar, tvName, viewTag);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null;
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
