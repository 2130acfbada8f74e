/*
 * Wraps the activity_live_account_info layout in an object whose public final fields point
 * straight at the views in that layout, so callers avoid repeated id lookups. An instance comes
 * from one of the two inflate methods, which build the view tree from the layout resource, or from
 * bind when the tree already exists. Both paths end in bind. bind resolves each id under the root
 * once, in a fixed order, and throws a NullPointerException naming the first id it cannot find.
 * Only after every lookup succeeds does it call the private constructor, so an instance never
 * holds a null view and the root is always a ConstraintLayout.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.NoTouchScrollView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.widget.UserBrandWallView;
import com.dorbetia.live.widget.anim.GiftEffectsView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

/**
 * Implements ViewBinding, whose getRoot contract this class satisfies with the stored root.
 * Instances are immutable: every field is final and is set once in the constructor.
 */
public final class ActivityLiveAccountInfoBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot. It is the same view object that
   * was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with its custom scroll view type rather than a plain ScrollView, so that type's own
   * methods can be called without a cast.
   */
  @NonNull
  public final NoTouchScrollView animLiving;

  @NonNull
  public final ImageView bgAvatar;

  /**
   * Declared as a plain View, so only View methods such as visibility or background changes are
   * available on it without a cast.
   */
  @NonNull
  public final View bgLiveStatus;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ConstraintLayout clInfos;

  @NonNull
  public final RoundCornerFrameLayout clLiveStatus;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clWeibo;

  @NonNull
  public final View divider2;

  /**
   * Typed as the androidx.legacy Space widget, so the view in the layout must be that class or a
   * subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final Space dividerTop;

  @NonNull
  public final GiftEffectsView giftEffectsView;

  @NonNull
  public final View infoBottomLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEditNotice;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLivingAnim;

  @NonNull
  public final ImageView ivMore;

  /**
   * First of five photo slots held as separate fields rather than an array. bind requires all five
   * ids, so a layout that drops any one of them fails to bind.
   */
  @NonNull
  public final RoundCornerImageView ivWeiboPhoto1;

  @NonNull
  public final RoundCornerImageView ivWeiboPhoto2;

  @NonNull
  public final RoundCornerImageView ivWeiboPhoto3;

  @NonNull
  public final RoundCornerImageView ivWeiboPhoto4;

  @NonNull
  public final RoundCornerImageView ivWeiboPhoto5;

  @NonNull
  public final LinearLayout layoutCert;

  /**
   * Typed as CommonStateLayout, so that class's own methods are available on this field without a
   * cast.
   */
  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayoutCompat llCommunicate;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final FrameLayout llEmpty;

  @NonNull
  public final LinearLayoutCompat llFollow;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayoutCompat llMessage;

  @NonNull
  public final LinearLayoutCompat llOffline;

  @NonNull
  public final LinearLayoutCompat llOnline;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final Space spaceTop;

  /**
   * Declared as the SVGA image view type, so its own methods are reachable directly from this
   * field.
   */
  @NonNull
  public final BZSvgaImageView svPlaying;

  @NonNull
  public final LinearLayout tabFans;

  @NonNull
  public final LinearLayout tabFollow;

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
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvIdDesc;

  @NonNull
  public final FontTextView tvLiveStatus;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvNotice;

  @NonNull
  public final FontTextView tvNoticeTitle;

  @NonNull
  public final FontTextView tvWeiboName;

  /**
   * Last field. Its position matches the last constructor parameter and the last lookup in bind,
   * and that order must stay the same in all three places.
   */
  @NonNull
  public final UserBrandWallView viewBrandWall;

  /**
   * Private, so an instance can only come from bind. The parameters are positional, and many share
   * a type, so reordering them without reordering the call in bind would silently swap views
   * between fields.
   */
  private ActivityLiveAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoTouchScrollView animLiving, @NonNull ImageView bgAvatar,
      @NonNull View bgLiveStatus, @NonNull BZAvatarView bzivAvatar,
      @NonNull ConstraintLayout clInfos, @NonNull RoundCornerFrameLayout clLiveStatus,
      @NonNull ConstraintLayout clNotice, @NonNull ConstraintLayout clWeibo, @NonNull View divider2,
      @NonNull Space dividerTop, @NonNull GiftEffectsView giftEffectsView,
      @NonNull View infoBottomLine, @NonNull ImageView ivBack, @NonNull ImageView ivCert,
      @NonNull ImageView ivCopy, @NonNull ImageView ivEditNotice, @NonNull ImageView ivFollow,
      @NonNull ImageView ivLivingAnim, @NonNull ImageView ivMore,
      @NonNull RoundCornerImageView ivWeiboPhoto1, @NonNull RoundCornerImageView ivWeiboPhoto2,
      @NonNull RoundCornerImageView ivWeiboPhoto3, @NonNull RoundCornerImageView ivWeiboPhoto4,
      @NonNull RoundCornerImageView ivWeiboPhoto5, @NonNull LinearLayout layoutCert,
      @NonNull CommonStateLayout layoutState, @NonNull LinearLayout layoutUserInfo,
      @NonNull LinearLayoutCompat llCommunicate, @NonNull LinearLayoutCompat llEdit,
      @NonNull FrameLayout llEmpty, @NonNull LinearLayoutCompat llFollow,
      @NonNull LinearLayout llLevel, @NonNull LinearLayoutCompat llMessage,
      @NonNull LinearLayoutCompat llOffline, @NonNull LinearLayoutCompat llOnline,
      @NonNull LinearLayout llTab, @NonNull Space spaceTop, @NonNull BZSvgaImageView svPlaying,
      @NonNull LinearLayout tabFans, @NonNull LinearLayout tabFollow, @NonNull FontTextView tvCert,
      @NonNull FontTextView tvFans, @NonNull FontTextView tvFansCount,
      @NonNull FontTextView tvFollow, @NonNull FontTextView tvFollowCount,
      @NonNull FontTextView tvId, @NonNull FontTextView tvIdDesc,
      @NonNull FontTextView tvLiveStatus, @NonNull FontTextView tvName,
      @NonNull FontTextView tvNotice, @NonNull FontTextView tvNoticeTitle,
      @NonNull FontTextView tvWeiboName, @NonNull UserBrandWallView viewBrandWall) {
    // Plain reference assignments with no null checks. The non-null guarantee comes from bind,
    // which rejects a tree before reaching this constructor.
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.bgAvatar = bgAvatar;
    this.bgLiveStatus = bgLiveStatus;
    this.bzivAvatar = bzivAvatar;
    this.clInfos = clInfos;
    this.clLiveStatus = clLiveStatus;
    this.clNotice = clNotice;
    this.clWeibo = clWeibo;
    this.divider2 = divider2;
    this.dividerTop = dividerTop;
    this.giftEffectsView = giftEffectsView;
    this.infoBottomLine = infoBottomLine;
    this.ivBack = ivBack;
    this.ivCert = ivCert;
    this.ivCopy = ivCopy;
    this.ivEditNotice = ivEditNotice;
    this.ivFollow = ivFollow;
    this.ivLivingAnim = ivLivingAnim;
    this.ivMore = ivMore;
    this.ivWeiboPhoto1 = ivWeiboPhoto1;
    this.ivWeiboPhoto2 = ivWeiboPhoto2;
    this.ivWeiboPhoto3 = ivWeiboPhoto3;
    this.ivWeiboPhoto4 = ivWeiboPhoto4;
    this.ivWeiboPhoto5 = ivWeiboPhoto5;
    this.layoutCert = layoutCert;
    this.layoutState = layoutState;
    this.layoutUserInfo = layoutUserInfo;
    this.llCommunicate = llCommunicate;
    this.llEdit = llEdit;
    this.llEmpty = llEmpty;
    this.llFollow = llFollow;
    this.llLevel = llLevel;
    this.llMessage = llMessage;
    this.llOffline = llOffline;
    this.llOnline = llOnline;
    this.llTab = llTab;
    this.spaceTop = spaceTop;
    this.svPlaying = svPlaying;
    this.tabFans = tabFans;
    this.tabFollow = tabFollow;
    this.tvCert = tvCert;
    this.tvFans = tvFans;
    this.tvFansCount = tvFansCount;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvId = tvId;
    this.tvIdDesc = tvIdDesc;
    this.tvLiveStatus = tvLiveStatus;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvWeiboName = tvWeiboName;
    this.viewBrandWall = viewBrandWall;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without casting. It returns the stored reference, not a
   * new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for an activity's content view. It passes a null parent and no attachment, so
   * the returned root has no parent until the caller adds it, for example through setContentView.
   */
  @NonNull
  public static ActivityLiveAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root even though the
   * root is not attached yet. attachToParent must be false whenever parent is null.
   */
  @NonNull
  public static ActivityLiveAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater itself never attaches the root. This keeps one
    // return type, the root view, whatever the caller asked for.
    View root = inflater.inflate(R.layout.activity_live_account_info, parent, false);
    // Attaches by hand only when asked. With attachToParent true and a null parent this line
    // throws a NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves the child views of the newly inflated tree. A layout missing a required id makes
    // inflate throw from inside bind.
    return bind(root);
  }

  /**
   * Works on any existing view tree whose root is a ConstraintLayout and which contains every
   * required id. It does not inflate anything or change the tree. It only looks up views and keeps
   * references to them.
   */
  @NonNull
  public static ActivityLiveAccountInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id kept in "id" for the error message.
    int id;
    // Labeled block used as a structured goto. Each failed lookup breaks out of it to the shared
    // error path below, and the return at the end of the block is reached only if no lookup
    // failed.
    missingId: {
      // Each step first writes the id it is about to look up into id, so that after a break id
      // names exactly the view that was missing.
      id = R.id.anim_living;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // returns null when nothing with that id is found. The generic return adapts to the declared
      // local type, so a view of an unrelated class fails with a ClassCastException at this
      // assignment rather than a null.
      NoTouchScrollView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.bg_avatar;
      ImageView bgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      id = R.id.bg_live_status;
      View bgLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (bgLiveStatus == null) {
        break missingId;
      }

      id = R.id.bziv_avatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.cl_infos;
      ConstraintLayout clInfos = ViewBindings.findChildViewById(rootView, id);
      if (clInfos == null) {
        break missingId;
      }

      id = R.id.cl_live_status;
      RoundCornerFrameLayout clLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (clLiveStatus == null) {
        break missingId;
      }

      id = R.id.cl_notice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.cl_weibo;
      ConstraintLayout clWeibo = ViewBindings.findChildViewById(rootView, id);
      if (clWeibo == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the fields, so the error message always
      // reports the first missing id in that order, even when several are missing.
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_top;
      Space dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.gift_effects_view;
      GiftEffectsView giftEffectsView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectsView == null) {
        break missingId;
      }

      id = R.id.info_bottom_line;
      View infoBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.iv_edit_notice;
      ImageView ivEditNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNotice == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_living_anim;
      ImageView ivLivingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingAnim == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The five photo lookups are separate, so a layout holding only photo1 to photo4 gets
      // through four of them and stops at iv_weibo_photo5.
      id = R.id.iv_weibo_photo1;
      RoundCornerImageView ivWeiboPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_weibo_photo2;
      RoundCornerImageView ivWeiboPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_weibo_photo3;
      RoundCornerImageView ivWeiboPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_weibo_photo4;
      RoundCornerImageView ivWeiboPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboPhoto4 == null) {
        break missingId;
      }

      id = R.id.iv_weibo_photo5;
      RoundCornerImageView ivWeiboPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboPhoto5 == null) {
        break missingId;
      }

      id = R.id.layout_cert;
      LinearLayout layoutCert = ViewBindings.findChildViewById(rootView, id);
      if (layoutCert == null) {
        break missingId;
      }

      // Every lookup here is required. None of the views is treated as optional, so any layout
      // variant must contain each of these ids somewhere under the root.
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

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

      id = R.id.ll_empty;
      FrameLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayoutCompat llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayoutCompat llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayoutCompat llOffline = ViewBindings.findChildViewById(rootView, id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayoutCompat llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // Like every other lookup, this one needs the view to be of the declared type or a subclass
      // of it, not just to have the right id.
      id = R.id.sv_playing;
      BZSvgaImageView svPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svPlaying == null) {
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

      id = R.id.tv_live_status;
      FontTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      FontTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      FontTextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_weibo_name;
      FontTextView tvWeiboName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiboName == null) {
        break missingId;
      }

      // Final lookup. Once it succeeds, every local holds a non-null reference and control falls
      // through to the constructor call.
      id = R.id.view_brand_wall;
      UserBrandWallView viewBrandWall = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandWall == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only here, after all lookups. A root of another
      // type with every id present throws a ClassCastException instead of the missing-view error.
      return new ActivityLiveAccountInfoBinding((ConstraintLayout) rootView, animLiving, bgAvatar,
          bgLiveStatus, bzivAvatar, clInfos, clLiveStatus, clNotice, clWeibo, divider2, dividerTop,
          giftEffectsView, infoBottomLine, ivBack, ivCert, ivCopy, ivEditNotice, ivFollow,
          ivLivingAnim, ivMore, ivWeiboPhoto1, ivWeiboPhoto2, ivWeiboPhoto3, ivWeiboPhoto4,
          ivWeiboPhoto5, layoutCert, layoutState, layoutUserInfo, llCommunicate, llEdit, llEmpty,
          llFollow, llLevel, llMessage, llOffline, llOnline, llTab, spaceTop, svPlaying, tabFans,
          tabFollow, tvCert, tvFans, tvFansCount, tvFollow, tvFollowCount, tvId, tvIdDesc,
          tvLiveStatus, tvName, tvNotice, tvNoticeTitle, tvWeiboName, viewBrandWall);
    }
    // Reached only through a break, so id still holds the id of the failed lookup. For example, if
    // the first seven lookups succeed and cl_weibo is absent, id equals R.id.cl_weibo and
    // getResourceName returns its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException whose message carries the resolved
    // resource name, so the failure points at the exact layout id rather than at some later null
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
