/*
 * Binds the header_weibo_account layout's required views to typed fields, so callers can use them
 * without their own id lookups. inflate builds the tree, then bind checks its ids in one fixed
 * order. bind returns a binding only once every lookup has succeeded, so no field of a built
 * instance is null. A missing id ends the lookups and raises an exception naming that id. clInfos
 * is not found by id: it is the root view itself, so it shares its object with getRoot().
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;

public final class HeaderWeiboAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgAvatar;

  /**
   * Set by casting the root, so clInfos and getRoot() always return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clInfos;

  /**
   * The view under divider_top must be an androidx.legacy Space. Any other class fails the typed
   * assignment in bind.
   */
  @NonNull
  public final Space dividerTop;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout layoutCert;

  @NonNull
  public final LinearLayout layoutLive;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayoutCompat llCommunicate;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final LinearLayoutCompat llFollow;

  @NonNull
  public final LinearLayoutCompat llMessage;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout tabFans;

  @NonNull
  public final LinearLayout tabFollow;

  @NonNull
  public final LinearLayout tabLike;

  @NonNull
  public final FontTextView tvCert;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvFansTab;

  @NonNull
  public final FontTextView tvFollow;

  @NonNull
  public final FontTextView tvFollowCount;

  @NonNull
  public final FontTextView tvFollowTab;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvLikeCount;

  @NonNull
  public final FontTextView tvLikeTab;

  @NonNull
  public final FontTextView tvLiveName;

  @NonNull
  public final FontTextView tvName;

  /**
   * bind is the only caller, and only after every lookup has passed. The arguments must stay in
   * the same order as these parameters: many share a type, so a swapped pair would still compile
   * but bind the wrong views.
   */
  private HeaderWeiboAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgAvatar,
      @NonNull ConstraintLayout clInfos, @NonNull Space dividerTop, @NonNull ImageView ivCert,
      @NonNull ImageView ivCopy, @NonNull ImageView ivFollow, @NonNull LinearLayout layoutCert,
      @NonNull LinearLayout layoutLive, @NonNull LinearLayout layoutUserInfo,
      @NonNull LinearLayoutCompat llCommunicate, @NonNull LinearLayoutCompat llEdit,
      @NonNull LinearLayoutCompat llFollow, @NonNull LinearLayoutCompat llMessage,
      @NonNull LinearLayout llTab, @NonNull LinearLayout tabFans, @NonNull LinearLayout tabFollow,
      @NonNull LinearLayout tabLike, @NonNull FontTextView tvCert, @NonNull FontTextView tvFansCount,
      @NonNull FontTextView tvFansTab, @NonNull FontTextView tvFollow,
      @NonNull FontTextView tvFollowCount, @NonNull FontTextView tvFollowTab,
      @NonNull FontTextView tvId, @NonNull FontTextView tvLikeCount,
      @NonNull FontTextView tvLikeTab, @NonNull FontTextView tvLiveName,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.bgAvatar = bgAvatar;
    this.clInfos = clInfos;
    this.dividerTop = dividerTop;
    this.ivCert = ivCert;
    this.ivCopy = ivCopy;
    this.ivFollow = ivFollow;
    this.layoutCert = layoutCert;
    this.layoutLive = layoutLive;
    this.layoutUserInfo = layoutUserInfo;
    this.llCommunicate = llCommunicate;
    this.llEdit = llEdit;
    this.llFollow = llFollow;
    this.llMessage = llMessage;
    this.llTab = llTab;
    this.tabFans = tabFans;
    this.tabFollow = tabFollow;
    this.tabLike = tabLike;
    this.tvCert = tvCert;
    this.tvFansCount = tvFansCount;
    this.tvFansTab = tvFansTab;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowTab = tvFollowTab;
    this.tvId = tvId;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeTab = tvLikeTab;
    this.tvLiveName = tvLiveName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWeiboAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWeiboAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would hand back the parent, not the header's root. So the
    // header is inflated detached, the parent only shapes its layout params, and the root is
    // attached by hand.
    View root = inflater.inflate(R.layout.header_weibo_account, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWeiboAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.bg_avatar;
      // findChildViewById returns a generic View, and the assignment to a typed local casts it. A
      // view of another class under an id therefore throws ClassCastException here, not the
      // missing-view exception below.
      ImageView bgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a ConstraintLayout. It
      // runs before the remaining lookups, so no later id is checked in that case.
      ConstraintLayout clInfos = (ConstraintLayout) rootView;

      id = R.id.divider_top;
      Space dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      // The three LinearLayout containers are checked one by one. Each must exist somewhere below
      // the root, whatever their nesting.
      id = R.id.layout_cert;
      LinearLayout layoutCert = ViewBindings.findChildViewById(rootView, id);
      if (layoutCert == null) {
        break missingId;
      }

      id = R.id.layout_live;
      LinearLayout layoutLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      // These four ids must resolve to LinearLayoutCompat, not plain LinearLayout. Changing the
      // widget class in the layout means changing the field type too.
      id = R.id.ll_communicate;
      LinearLayoutCompat llCommunicate = ViewBindings.findChildViewById(rootView, id);
      if (llCommunicate == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayoutCompat llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayoutCompat llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // The three tab containers are looked up from the root, not from inside llTab. A tab moved
      // out of ll_tab still binds, as long as it stays under the root.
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

      // Each of the eleven remaining lookups expects a FontTextView. Swapping one for a plain
      // TextView in the layout breaks the typed assignment.
      id = R.id.tv_cert;
      FontTextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_tab;
      FontTextView tvFansTab = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTab == null) {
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

      id = R.id.tv_follow_tab;
      FontTextView tvFollowTab = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTab == null) {
        break missingId;
      }

      id = R.id.tv_id;
      FontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      FontTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_like_tab;
      FontTextView tvLikeTab = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTab == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      FontTextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clInfos, which is why the two
      // fields share one view.
      return new HeaderWeiboAccountBinding((ConstraintLayout) rootView, bgAvatar, clInfos,
          dividerTop, ivCert, ivCopy, ivFollow, layoutCert, layoutLive, layoutUserInfo, llCommunicate,
          llEdit, llFollow, llMessage, llTab, tabFans, tabFollow, tabLike, tvCert, tvFansCount,
          tvFansTab, tvFollow, tvFollowCount, tvFollowTab, tvId, tvLikeCount, tvLikeTab,
          tvLiveName, tvName);
    }
    // The checks run in order, so only the first gap is reported. If both iv_copy and tv_name are
    // absent, the message names iv_copy, and tv_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the id's full resource name.
    // Callers that catch exceptions from bind get that type, not a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
