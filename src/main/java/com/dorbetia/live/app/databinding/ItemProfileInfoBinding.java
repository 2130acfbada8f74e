/*
 * Holds typed references to thirty children of the item_profile_info layout. One of them is a
 * nested ItemProfileInfoDiamondBinding for an included sub-layout rather than a plain view.
 * Callers get an instance only through the inflate overloads or bind. inflate creates the view
 * tree and hands its root to bind, which resolves every id in a fixed order, delegates the
 * included part to the diamond binding's own bind, and then calls the private constructor. Every
 * field is final and set once, so the instance is a fixed set of references into that one view
 * tree.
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
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveHeaddressView;

/**
 * Each public field points into the tree rooted at rootView. None is null after construction,
 * because bind refuses to build an instance when a child is missing.
 */
public final class ItemProfileInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgAvatar;

  @NonNull
  public final BZAvatarView bzivAvatar;

  /**
   * Typed as the child binding rather than a View, so callers reach the included layout's views
   * through fields such as clProfitDiamond.tvDiamondBalanceCount, and its root through getRoot().
   */
  @NonNull
  public final ItemProfileInfoDiamondBinding clProfitDiamond;

  @NonNull
  public final ConstraintLayout clStarLevel;

  @NonNull
  public final LiveHeaddressView headdressView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLoginIcon;

  @NonNull
  public final ImageView ivStageBg;

  @NonNull
  public final ImageView ivStarLevelIcon;

  @NonNull
  public final LinearLayout layoutCert;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTvId;

  @NonNull
  public final LinearLayout tabFans;

  @NonNull
  public final LinearLayout tabFollow;

  @NonNull
  public final LinearLayout tabFriend;

  @NonNull
  public final FontTextView tvCert;

  @NonNull
  public final FontTextView tvFans;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvFollow;

  @NonNull
  public final FontTextView tvFollowCount;

  @NonNull
  public final FontTextView tvFriend;

  @NonNull
  public final FontTextView tvFriendCount;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvIdDesc;

  @NonNull
  public final FontTextView tvNickname;

  @NonNull
  public final FontTextView tvStarLevel;

  @NonNull
  public final FontTextView tvStarLevelName;

  /**
   * A plain View, because bind looks it up without a narrower type, so no cast beyond View is
   * applied.
   */
  @NonNull
  public final View vAlphaBg;

  /**
   * Private, so every instance comes from bind and has all thirty children resolved. It only
   * stores the references in the order they are passed.
   */
  private ItemProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgAvatar,
      @NonNull BZAvatarView bzivAvatar, @NonNull ItemProfileInfoDiamondBinding clProfitDiamond,
      @NonNull ConstraintLayout clStarLevel, @NonNull LiveHeaddressView headdressView,
      @NonNull ImageView ivCert, @NonNull ImageView ivCopy, @NonNull ImageView ivLoginIcon,
      @NonNull ImageView ivStageBg, @NonNull ImageView ivStarLevelIcon,
      @NonNull LinearLayout layoutCert, @NonNull LinearLayout layoutUserInfo,
      @NonNull LinearLayout llTab, @NonNull LinearLayout llTvId, @NonNull LinearLayout tabFans,
      @NonNull LinearLayout tabFollow, @NonNull LinearLayout tabFriend,
      @NonNull FontTextView tvCert, @NonNull FontTextView tvFans,
      @NonNull FontTextView tvFansCount, @NonNull FontTextView tvFollow,
      @NonNull FontTextView tvFollowCount, @NonNull FontTextView tvFriend,
      @NonNull FontTextView tvFriendCount, @NonNull FontTextView tvId,
      @NonNull FontTextView tvIdDesc, @NonNull FontTextView tvNickname,
      @NonNull FontTextView tvStarLevel, @NonNull FontTextView tvStarLevelName,
      @NonNull View vAlphaBg) {
    this.rootView = rootView;
    this.bgAvatar = bgAvatar;
    this.bzivAvatar = bzivAvatar;
    this.clProfitDiamond = clProfitDiamond;
    this.clStarLevel = clStarLevel;
    this.headdressView = headdressView;
    this.ivCert = ivCert;
    this.ivCopy = ivCopy;
    this.ivLoginIcon = ivLoginIcon;
    this.ivStageBg = ivStageBg;
    this.ivStarLevelIcon = ivStarLevelIcon;
    this.layoutCert = layoutCert;
    this.layoutUserInfo = layoutUserInfo;
    this.llTab = llTab;
    this.llTvId = llTvId;
    this.tabFans = tabFans;
    this.tabFollow = tabFollow;
    this.tabFriend = tabFriend;
    this.tvCert = tvCert;
    this.tvFans = tvFans;
    this.tvFansCount = tvFansCount;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvFriend = tvFriend;
    this.tvFriendCount = tvFriendCount;
    this.tvId = tvId;
    this.tvIdDesc = tvIdDesc;
    this.tvNickname = tvNickname;
    this.tvStarLevel = tvStarLevel;
    this.tvStarLevelName = tvStarLevelName;
    this.vAlphaBg = vAlphaBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false keeps
    // attaching under this method's control. A true attachToParent with a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.item_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Every lookup writes its id first, so a
    // break leaves id at the first absent child, and the code after the block turns that id into
    // the error message. For example, if iv_copy and tv_nickname were both absent, iv_copy is
    // checked earlier and is the one named.
    missingId: {
      id = R.id.bg_avatar;
      // findChildViewById searches the children of rootView, and its generic result is cast to the
      // declared type at assignment. A view with the right id but a different class therefore
      // fails here with ClassCastException rather than yielding null.
      ImageView bgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.cl_profit_diamond;
      // The included sub-layout is fetched as a plain View because only its root id matters here;
      // its own children are resolved by the nested bind next.
      View clProfitDiamond = ViewBindings.findChildViewById(rootView, id);
      if (clProfitDiamond == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming an inner id, if the included
      // layout lacks one. It runs before the remaining outer ids are checked, so an inner gap is
      // reported ahead of any later outer gap.
      ItemProfileInfoDiamondBinding binding_clProfitDiamond = ItemProfileInfoDiamondBinding.bind(clProfitDiamond);

      id = R.id.cl_star_level;
      ConstraintLayout clStarLevel = ViewBindings.findChildViewById(rootView, id);
      if (clStarLevel == null) {
        break missingId;
      }

      id = R.id.headdressView;
      LiveHeaddressView headdressView = ViewBindings.findChildViewById(rootView, id);
      if (headdressView == null) {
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

      id = R.id.iv_login_icon;
      ImageView ivLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginIcon == null) {
        break missingId;
      }

      id = R.id.iv_stage_bg;
      ImageView ivStageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBg == null) {
        break missingId;
      }

      id = R.id.iv_star_level_icon;
      ImageView ivStarLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLevelIcon == null) {
        break missingId;
      }

      id = R.id.layoutCert;
      LinearLayout layoutCert = ViewBindings.findChildViewById(rootView, id);
      if (layoutCert == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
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

      id = R.id.tab_friend;
      LinearLayout tabFriend = ViewBindings.findChildViewById(rootView, id);
      if (tabFriend == null) {
        break missingId;
      }

      id = R.id.tv_cert;
      FontTextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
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

      id = R.id.tv_friend;
      FontTextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend_count;
      FontTextView tvFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCount == null) {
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

      id = R.id.tv_nickname;
      FontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_star_level;
      FontTextView tvStarLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvStarLevel == null) {
        break missingId;
      }

      id = R.id.tv_star_level_name;
      FontTextView tvStarLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvStarLevelName == null) {
        break missingId;
      }

      id = R.id.v_alpha_bg;
      View vAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (vAlphaBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type fails here with
      // ClassCastException, after all lookups have already succeeded.
      return new ItemProfileInfoBinding((ConstraintLayout) rootView, bgAvatar, bzivAvatar,
          binding_clProfitDiamond, clStarLevel, headdressView, ivCert, ivCopy, ivLoginIcon,
          ivStageBg, ivStarLevelIcon, layoutCert, layoutUserInfo, llTab, llTvId, tabFans, tabFollow,
          tabFriend, tvCert, tvFans, tvFansCount, tvFollow, tvFollowCount, tvFriend, tvFriendCount,
          tvId, tvIdDesc, tvNickname, tvStarLevel, tvStarLevelName, vAlphaBg);
    }
    // Reached only through a break, when id holds a resource id from R. getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
