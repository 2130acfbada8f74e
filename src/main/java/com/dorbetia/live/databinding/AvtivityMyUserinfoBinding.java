/*
 * Holds typed references to the views of the avtivity_my_userinfo layout, so callers can reach
 * them without their own id lookups. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then hand the root to bind. bind can also be called directly
 * on a root inflated elsewhere. bind resolves each child by id in a fixed order, stops at the
 * first one that is absent, and throws with that id's resource name; otherwise it passes all views
 * to the private constructor. An instance never queries the tree again, so views replaced later
 * are not seen through it.
 */
package com.dorbetia.live.databinding;

import android.live.widget.RtlLinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.StickyRelativeLayout;
import com.dorbetia.live.widget.UserBrandWallView;

import pl.droidsonroids.gif.GifImageView;

/**
 * All fields are final and set only by the constructor, which only bind calls. A new view tree
 * needs a new binding from bind or inflate.
 */
public final class AvtivityMyUserinfoBinding implements ViewBinding {
  /**
   * The view returned by getRoot. It is the same object as the public stickyLayout field, because
   * bind casts the root for both.
   */
  @NonNull
  private final StickyRelativeLayout rootView;

  @NonNull
  public final ImageView areaIcon;

  @NonNull
  public final FontTextView areaTv;

  @NonNull
  public final BZAvatarView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout clStarLevel;

  @NonNull
  public final View contentBg;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final FontTextView fansNum;

  @NonNull
  public final LinearLayout fansNumLayout;

  @NonNull
  public final FontTextView fansNumTv;

  @NonNull
  public final FrameLayout flArea;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flFollow;

  @NonNull
  public final FontTextView followNum;

  @NonNull
  public final LinearLayout followNumLayout;

  @NonNull
  public final FontTextView followNumTv;

  @NonNull
  public final FontTextView genderAge;

  @NonNull
  public final LinearLayout goToLiveLayout;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFollow;

  /**
   * Typed as the GIF library's view, so the layout must declare this id with that class or the
   * lookup in bind fails its cast.
   */
  @NonNull
  public final GifImageView ivLivingGif;

  @NonNull
  public final ImageView ivStageBg;

  @NonNull
  public final ImageView ivStarLevelIcon;

  @NonNull
  public final ImageView ivToEditNotice;

  @NonNull
  public final LinearLayout layoutCert;

  @NonNull
  public final LinearLayout layoutId;

  @NonNull
  public final RtlLinearLayout llGenderAge;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final FontTextView myNoticeTitle;

  @NonNull
  public final FontTextView nicknameTv;

  @NonNull
  public final FontTextView noticeContent;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not found by id: bind fills it with the root itself, so it is identical to getRoot() and
   * changes through either reference affect one view.
   */
  @NonNull
  public final StickyRelativeLayout stickyLayout;

  @NonNull
  public final View topBgView;

  @NonNull
  public final FontTextView tvCert;

  @NonNull
  public final FontTextView tvEdit;

  @NonNull
  public final FontTextView tvFollow;

  @NonNull
  public final FontTextView tvStarLevel;

  @NonNull
  public final FontTextView tvStarLevelName;

  @NonNull
  public final FontTextView userId;

  @NonNull
  public final UserBrandWallView viewBrandWall;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so the non-null promise on every parameter rests on bind. bind reaches this call only
   * after every lookup has returned a view.
   */
  private AvtivityMyUserinfoBinding(@NonNull StickyRelativeLayout rootView,
      @NonNull ImageView areaIcon, @NonNull FontTextView areaTv, @NonNull BZAvatarView avatar,
      @NonNull View avatarBg, @NonNull ImageView backBtn, @NonNull ConstraintLayout clStarLevel,
      @NonNull View contentBg, @NonNull View dividerLine, @NonNull FontTextView fansNum,
      @NonNull LinearLayout fansNumLayout, @NonNull FontTextView fansNumTv,
      @NonNull FrameLayout flArea, @NonNull FrameLayout flEdit, @NonNull FrameLayout flFollow,
      @NonNull FontTextView followNum, @NonNull LinearLayout followNumLayout,
      @NonNull FontTextView followNumTv, @NonNull FontTextView genderAge,
      @NonNull LinearLayout goToLiveLayout, @NonNull ImageView headView, @NonNull ImageView ivCert,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFollow, @NonNull GifImageView ivLivingGif,
      @NonNull ImageView ivStageBg, @NonNull ImageView ivStarLevelIcon,
      @NonNull ImageView ivToEditNotice, @NonNull LinearLayout layoutCert,
      @NonNull LinearLayout layoutId, @NonNull RtlLinearLayout llGenderAge,
      @NonNull ImageView moreBtn, @NonNull FontTextView myNoticeTitle,
      @NonNull FontTextView nicknameTv, @NonNull FontTextView noticeContent,
      @NonNull RelativeLayout rlContent, @NonNull NestedScrollView scrollView,
      @NonNull StickyRelativeLayout stickyLayout, @NonNull View topBgView,
      @NonNull FontTextView tvCert, @NonNull FontTextView tvEdit, @NonNull FontTextView tvFollow,
      @NonNull FontTextView tvStarLevel, @NonNull FontTextView tvStarLevelName,
      @NonNull FontTextView userId, @NonNull UserBrandWallView viewBrandWall,
      @NonNull View viewLine, @NonNull View viewLine1, @NonNull View viewTopLine) {
    // Plain assignments with no checks. The @NonNull markers document what bind has already
    // verified; they are not enforced at runtime.
    this.rootView = rootView;
    this.areaIcon = areaIcon;
    this.areaTv = areaTv;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.backBtn = backBtn;
    this.clStarLevel = clStarLevel;
    this.contentBg = contentBg;
    this.dividerLine = dividerLine;
    this.fansNum = fansNum;
    this.fansNumLayout = fansNumLayout;
    this.fansNumTv = fansNumTv;
    this.flArea = flArea;
    this.flEdit = flEdit;
    this.flFollow = flFollow;
    this.followNum = followNum;
    this.followNumLayout = followNumLayout;
    this.followNumTv = followNumTv;
    this.genderAge = genderAge;
    this.goToLiveLayout = goToLiveLayout;
    this.headView = headView;
    this.ivCert = ivCert;
    this.ivEdit = ivEdit;
    this.ivFollow = ivFollow;
    this.ivLivingGif = ivLivingGif;
    this.ivStageBg = ivStageBg;
    this.ivStarLevelIcon = ivStarLevelIcon;
    this.ivToEditNotice = ivToEditNotice;
    this.layoutCert = layoutCert;
    this.layoutId = layoutId;
    this.llGenderAge = llGenderAge;
    this.moreBtn = moreBtn;
    this.myNoticeTitle = myNoticeTitle;
    this.nicknameTv = nicknameTv;
    this.noticeContent = noticeContent;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.stickyLayout = stickyLayout;
    this.topBgView = topBgView;
    this.tvCert = tvCert;
    this.tvEdit = tvEdit;
    this.tvFollow = tvFollow;
    this.tvStarLevel = tvStarLevel;
    this.tvStarLevelName = tvStarLevelName;
    this.userId = userId;
    this.viewBrandWall = viewBrandWall;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewTopLine = viewTopLine;
  }

  /**
   * Narrows ViewBinding's View return type to StickyRelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public StickyRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no ViewGroup to build LayoutParams from the root's
   * layout_ attributes, so those attributes are dropped. The caller must attach the root
   * elsewhere.
   */
  @NonNull
  public static AvtivityMyUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView. A null parent with attachToParent false is allowed and behaves like the
   * one-argument overload.
   */
  @NonNull
  public static AvtivityMyUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams from the root's layout_
    // attributes. attachToRoot is false so that the call returns the layout's own root rather than
    // the parent, which bind needs in order to cast it to StickyRelativeLayout.
    View root = inflater.inflate(R.layout.avtivity_my_userinfo, parent, false);
    // Attaching after inflation appends the root as the last child of parent, using the
    // LayoutParams just built.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach step, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a StickyRelativeLayout or the casts further down throw
   * ClassCastException. A child whose id resolves to the wrong class fails the same way at its
   * assignment, because findChildViewById returns the declared variable type.
   */
  @NonNull
  public static AvtivityMyUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A labelled block used as a jump. Any failed lookup breaks out and skips the return, so the
    // code after the block runs only when a view is missing, and id then holds that view's id.
    missingId: {
      id = R.id.area_icon;
      // Lookups run in alphabetical field order, which decides which id is reported when several
      // are missing. For example, with both avatar and user_id absent, the chain stops at avatar
      // and the message names only id/avatar.
      ImageView areaIcon = ViewBindings.findChildViewById(rootView, id);
      if (areaIcon == null) {
        break missingId;
      }

      id = R.id.area_tv;
      FontTextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.avatar;
      BZAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cl_star_level;
      ConstraintLayout clStarLevel = ViewBindings.findChildViewById(rootView, id);
      if (clStarLevel == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fans_num;
      FontTextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.fans_num_layout;
      LinearLayout fansNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansNumLayout == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      FontTextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.fl_area;
      FrameLayout flArea = ViewBindings.findChildViewById(rootView, id);
      if (flArea == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.fl_follow;
      FrameLayout flFollow = ViewBindings.findChildViewById(rootView, id);
      if (flFollow == null) {
        break missingId;
      }

      id = R.id.follow_num;
      FontTextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.follow_num_layout;
      LinearLayout followNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (followNumLayout == null) {
        break missingId;
      }

      id = R.id.follow_num_tv;
      FontTextView followNumTv = ViewBindings.findChildViewById(rootView, id);
      if (followNumTv == null) {
        break missingId;
      }

      id = R.id.gender_age;
      FontTextView genderAge = ViewBindings.findChildViewById(rootView, id);
      if (genderAge == null) {
        break missingId;
      }

      id = R.id.go_to_live_layout;
      LinearLayout goToLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToLiveLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      // An id present in the layout but bound to a plain ImageView passes the null check and then
      // throws ClassCastException here, not the missing-view exception.
      id = R.id.iv_living_gif;
      GifImageView ivLivingGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingGif == null) {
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

      id = R.id.iv_to_edit_notice;
      ImageView ivToEditNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivToEditNotice == null) {
        break missingId;
      }

      id = R.id.layout_cert;
      LinearLayout layoutCert = ViewBindings.findChildViewById(rootView, id);
      if (layoutCert == null) {
        break missingId;
      }

      id = R.id.layout_id;
      LinearLayout layoutId = ViewBindings.findChildViewById(rootView, id);
      if (layoutId == null) {
        break missingId;
      }

      id = R.id.ll_gender_age;
      RtlLinearLayout llGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (llGenderAge == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.my_notice_title;
      FontTextView myNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (myNoticeTitle == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      FontTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.notice_content;
      FontTextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // findChildViewById searches below the root and would not match the root's own id, so this
      // field is the root cast directly. It cannot be null and needs no check.
      StickyRelativeLayout stickyLayout = (StickyRelativeLayout) rootView;

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.tv_cert;
      FontTextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      FontTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      FontTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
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

      id = R.id.user_id;
      FontTextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // The custom widget types here and at the avatar lookup are checked only by the generic
      // assignment, so a mismatch surfaces as ClassCastException.
      id = R.id.view_brand_wall;
      UserBrandWallView viewBrandWall = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandWall == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, the labelled block can only be left through the
      // return below.
      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the rootView
      // parameter, so rootView and stickyLayout hold the same reference.
      return new AvtivityMyUserinfoBinding((StickyRelativeLayout) rootView, areaIcon, areaTv,
          avatar, avatarBg, backBtn, clStarLevel, contentBg, dividerLine, fansNum, fansNumLayout,
          fansNumTv, flArea, flEdit, flFollow, followNum, followNumLayout, followNumTv, genderAge,
          goToLiveLayout, headView, ivCert, ivEdit, ivFollow, ivLivingGif, ivStageBg,
          ivStarLevelIcon, ivToEditNotice, layoutCert, layoutId, llGenderAge, moreBtn,
          myNoticeTitle, nicknameTv, noticeContent, rlContent, scrollView, stickyLayout, topBgView,
          tvCert, tvEdit, tvFollow, tvStarLevel, tvStarLevelName, userId, viewBrandWall, viewLine,
          viewLine1, viewTopLine);
    }
    // Turns the numeric id into its name in package:type/entry form, for example one ending in
    // id/avatar. getResourceName itself throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals the absent view. No binding is returned, so callers never
    // see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
