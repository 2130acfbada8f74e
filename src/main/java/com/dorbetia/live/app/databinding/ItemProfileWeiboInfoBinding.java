/*
 * Wraps the item_profile_weibo_info layout, rooted in a ConstraintLayout, in a holder with final
 * references to 20 of its descendants: four ImageViews, ten FontTextViews and six LinearLayouts.
 * The inflate overloads create the tree from that layout and pass it to bind. bind resolves each
 * view by its id in a fixed order, then either builds the holder through the private constructor
 * or throws on the first id it can't find. bind can also be called on its own for a tree inflated
 * elsewhere, as long as its root is a ConstraintLayout.
 */
package com.dorbetia.live.app.databinding;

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

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemProfileWeiboInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLoginIcon;

  @NonNull
  public final FontTextView like;

  @NonNull
  public final FontTextView likeCount;

  /**
   * Each LinearLayout field, like every other field here, is found by its own id, so renaming an
   * id in the layout breaks bind even when the enclosing container still exists.
   */
  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTvId;

  @NonNull
  public final FontTextView nickname;

  @NonNull
  public final LinearLayout tabFans;

  @NonNull
  public final LinearLayout tabFollow;

  @NonNull
  public final LinearLayout tabLike;

  @NonNull
  public final FontTextView tvFans;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvFollow;

  @NonNull
  public final FontTextView tvFollowCount;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvIdDesc;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final FontTextView verifyName;

  @NonNull
  public final LinearLayout weiboVerify;

  /**
   * Private, so bind is the only path to an instance and every argument reaching here has already
   * passed a null check.
   */
  private ItemProfileWeiboInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView ivCopy, @NonNull ImageView ivLoginIcon, @NonNull FontTextView like,
      @NonNull FontTextView likeCount, @NonNull LinearLayout llTab, @NonNull LinearLayout llTvId,
      @NonNull FontTextView nickname, @NonNull LinearLayout tabFans, @NonNull LinearLayout tabFollow,
      @NonNull LinearLayout tabLike, @NonNull FontTextView tvFans, @NonNull FontTextView tvFansCount,
      @NonNull FontTextView tvFollow, @NonNull FontTextView tvFollowCount, @NonNull FontTextView tvId,
      @NonNull FontTextView tvIdDesc, @NonNull ImageView verifyIcon, @NonNull FontTextView verifyName,
      @NonNull LinearLayout weiboVerify) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivCopy = ivCopy;
    this.ivLoginIcon = ivLoginIcon;
    this.like = like;
    this.likeCount = likeCount;
    this.llTab = llTab;
    this.llTvId = llTvId;
    this.nickname = nickname;
    this.tabFans = tabFans;
    this.tabFollow = tabFollow;
    this.tabLike = tabLike;
    this.tvFans = tvFans;
    this.tvFansCount = tvFansCount;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvId = tvId;
    this.tvIdDesc = tvIdDesc;
    this.verifyIcon = verifyIcon;
    this.verifyName = verifyName;
    this.weiboVerify = weiboVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileWeiboInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout_ attributes
    // on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileWeiboInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater only uses parent for layout params, and the
    // root is added afterwards by addView, which needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_profile_weibo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileWeiboInfoBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it happens, so after a break it names exactly the view
    // that was missing.
    int id;
    missingId: {
      // Lookups follow this fixed order. If avatar and nickname were both absent, only avatar
      // would be reported, because the first null ends the block.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_login_icon;
      ImageView ivLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginIcon == null) {
        break missingId;
      }

      id = R.id.like;
      FontTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_count;
      FontTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_tv_id;
      LinearLayout llTvId = ViewBindings.findChildViewById(rootView, id);
      if (llTvId == null) {
        break missingId;
      }

      id = R.id.nickname;
      FontTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tab_fans;
      LinearLayout tabFans = ViewBindings.findChildViewById(rootView, id);
      if (tabFans == null) {
        break missingId;
      }

      id = R.id.tab_follow;
      LinearLayout tabFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.tab_like;
      LinearLayout tabLike = ViewBindings.findChildViewById(rootView, id);
      if (tabLike == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      FontTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      FontTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      FontTextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_id;
      FontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_desc;
      FontTextView tvIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIdDesc == null) {
        break missingId;
      }

      id = R.id.verify_icon;
      ImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      id = R.id.verify_name;
      FontTextView verifyName = ViewBindings.findChildViewById(rootView, id);
      if (verifyName == null) {
        break missingId;
      }

      id = R.id.weibo_verify;
      LinearLayout weiboVerify = ViewBindings.findChildViewById(rootView, id);
      if (weiboVerify == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException even though all 20 children were found.
      return new ItemProfileWeiboInfoBinding((ConstraintLayout) rootView, avatar, ivCopy,
          ivLoginIcon, like, likeCount, llTab, llTvId, nickname, tabFans, tabFollow, tabLike,
          tvFans, tvFansCount, tvFollow, tvFollowCount, tvId, tvIdDesc, verifyIcon, verifyName,
          weiboVerify);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message ends in
    // something like id/avatar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
