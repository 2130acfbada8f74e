/*
 * Binds the include_item_weibo layout to typed fields. inflate builds the view tree from
 * R.layout.include_item_weibo, then bind looks up each required child by its R.id and passes every
 * reference to the private constructor. getRoot returns the top-level ConstraintLayout. Callers
 * either inflate a fresh tree or call bind on a tree that already exists. bind fails fast: if any
 * of the 55 ids is absent it throws a NullPointerException naming that id, so every binding it
 * returns has all fields set.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveHeaddressView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;
import com.dorbetia.weibo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncludeItemWeiboBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree, returned by getRoot. It is typed ConstraintLayout
   * because bind casts the view it is given to that class, so a root of any other class fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a plain reference into the view tree, assigned once in the constructor.
   * Changing a view through a field changes that view in the tree itself. The binding never looks
   * the views up again, so it does not follow later changes to the tree.
   */
  @NonNull
  public final LinearLayout clAudit;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clImages;

  @NonNull
  public final ConstraintLayout clImgContainer1;

  @NonNull
  public final ConstraintLayout clImgContainer2;

  @NonNull
  public final ConstraintLayout clImgContainer3;

  @NonNull
  public final LinearLayout clInfos;

  @NonNull
  public final LinearLayout clLocation;

  @NonNull
  public final LinearLayout clLocationPoi;

  @NonNull
  public final ConstraintLayout clMid;

  /**
   * flPhoto1 to flPhoto9 are nine independent FrameLayout lookups, and the binding keeps no array
   * or list of them. Code that walks these slots must name each field. Adding another slot means
   * adding a field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final FrameLayout flPhoto1;

  @NonNull
  public final FrameLayout flPhoto2;

  @NonNull
  public final FrameLayout flPhoto3;

  @NonNull
  public final FrameLayout flPhoto4;

  @NonNull
  public final FrameLayout flPhoto5;

  @NonNull
  public final FrameLayout flPhoto6;

  @NonNull
  public final FrameLayout flPhoto7;

  @NonNull
  public final FrameLayout flPhoto8;

  @NonNull
  public final FrameLayout flPhoto9;

  @NonNull
  public final LiveHeaddressView headdressView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFollow;

  /**
   * Despite the iv prefix it shares with the image fields, this is a FontTextView, and the lookup
   * in bind also requires that class. Treat it as a text view when changing its content.
   */
  @NonNull
  public final FontTextView ivFollowed;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * ivPhoto1 to ivPhoto9 are RoundCornerImageView instances, bound one by one like the flPhoto
   * fields above, with no collection grouping them.
   */
  @NonNull
  public final RoundCornerImageView ivPhoto1;

  @NonNull
  public final RoundCornerImageView ivPhoto2;

  @NonNull
  public final RoundCornerImageView ivPhoto3;

  @NonNull
  public final RoundCornerImageView ivPhoto4;

  @NonNull
  public final RoundCornerImageView ivPhoto5;

  @NonNull
  public final RoundCornerImageView ivPhoto6;

  @NonNull
  public final RoundCornerImageView ivPhoto7;

  @NonNull
  public final RoundCornerImageView ivPhoto8;

  @NonNull
  public final RoundCornerImageView ivPhoto9;

  @NonNull
  public final FrameLayout layoutLiving;

  @NonNull
  public final LinearLayout layoutTimeAndLocation;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  /**
   * svPlaying and svgaLike share the BZSvgaImageView type, but each is found by its own id, so
   * they are two separate views.
   */
  @NonNull
  public final BZSvgaImageView svPlaying;

  @NonNull
  public final BZSvgaImageView svgaLike;

  @NonNull
  public final FontTextView tvCert;

  @NonNull
  public final FontTextView tvCommentCount;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvExpand;

  @NonNull
  public final FontTextView tvLikeCount;

  @NonNull
  public final FontTextView tvLocation;

  @NonNull
  public final FontTextView tvLocation2;

  @NonNull
  public final FontTextView tvLocationPoi;

  @NonNull
  public final FontTextView tvNickname;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final FontTextView tvTime2;

  /**
   * Typed only as View, so bind accepts a view of any class under view_gap. Only the methods of
   * View are available through this field.
   */
  @NonNull
  public final View viewGap;

  private IncludeItemWeiboBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clAudit,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFollow,
      @NonNull ConstraintLayout clImages, @NonNull ConstraintLayout clImgContainer1,
      @NonNull ConstraintLayout clImgContainer2, @NonNull ConstraintLayout clImgContainer3,
      @NonNull LinearLayout clInfos, @NonNull LinearLayout clLocation,
      @NonNull LinearLayout clLocationPoi, @NonNull ConstraintLayout clMid,
      @NonNull FrameLayout flPhoto1, @NonNull FrameLayout flPhoto2, @NonNull FrameLayout flPhoto3,
      @NonNull FrameLayout flPhoto4, @NonNull FrameLayout flPhoto5, @NonNull FrameLayout flPhoto6,
      @NonNull FrameLayout flPhoto7, @NonNull FrameLayout flPhoto8, @NonNull FrameLayout flPhoto9,
      @NonNull LiveHeaddressView headdressView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivCert, @NonNull AppCompatImageView ivComment, @NonNull ImageView ivDelete,
      @NonNull AppCompatImageView ivFollow, @NonNull FontTextView ivFollowed,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivMore,
      @NonNull RoundCornerImageView ivPhoto1, @NonNull RoundCornerImageView ivPhoto2,
      @NonNull RoundCornerImageView ivPhoto3, @NonNull RoundCornerImageView ivPhoto4,
      @NonNull RoundCornerImageView ivPhoto5, @NonNull RoundCornerImageView ivPhoto6,
      @NonNull RoundCornerImageView ivPhoto7, @NonNull RoundCornerImageView ivPhoto8,
      @NonNull RoundCornerImageView ivPhoto9, @NonNull FrameLayout layoutLiving,
      @NonNull LinearLayout layoutTimeAndLocation, @NonNull ConstraintLayout layoutUserInfo,
      @NonNull BZSvgaImageView svPlaying, @NonNull BZSvgaImageView svgaLike,
      @NonNull FontTextView tvCert, @NonNull FontTextView tvCommentCount,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvExpand,
      @NonNull FontTextView tvLikeCount, @NonNull FontTextView tvLocation,
      @NonNull FontTextView tvLocation2, @NonNull FontTextView tvLocationPoi,
      @NonNull FontTextView tvNickname, @NonNull FontTextView tvTime,
      @NonNull FontTextView tvTime2, @NonNull View viewGap) {
    // These are plain assignments with no checks; the guarantee that no field is null comes
    // entirely from bind.
    this.rootView = rootView;
    this.clAudit = clAudit;
    this.clBottom = clBottom;
    this.clFollow = clFollow;
    this.clImages = clImages;
    this.clImgContainer1 = clImgContainer1;
    this.clImgContainer2 = clImgContainer2;
    this.clImgContainer3 = clImgContainer3;
    this.clInfos = clInfos;
    this.clLocation = clLocation;
    this.clLocationPoi = clLocationPoi;
    this.clMid = clMid;
    this.flPhoto1 = flPhoto1;
    this.flPhoto2 = flPhoto2;
    this.flPhoto3 = flPhoto3;
    this.flPhoto4 = flPhoto4;
    this.flPhoto5 = flPhoto5;
    this.flPhoto6 = flPhoto6;
    this.flPhoto7 = flPhoto7;
    this.flPhoto8 = flPhoto8;
    this.flPhoto9 = flPhoto9;
    this.headdressView = headdressView;
    this.ivAvatar = ivAvatar;
    this.ivCert = ivCert;
    this.ivComment = ivComment;
    this.ivDelete = ivDelete;
    this.ivFollow = ivFollow;
    this.ivFollowed = ivFollowed;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivPhoto5 = ivPhoto5;
    this.ivPhoto6 = ivPhoto6;
    this.ivPhoto7 = ivPhoto7;
    this.ivPhoto8 = ivPhoto8;
    this.ivPhoto9 = ivPhoto9;
    this.layoutLiving = layoutLiving;
    this.layoutTimeAndLocation = layoutTimeAndLocation;
    this.layoutUserInfo = layoutUserInfo;
    this.svPlaying = svPlaying;
    this.svgaLike = svgaLike;
    this.tvCert = tvCert;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
    this.tvLikeCount = tvLikeCount;
    this.tvLocation = tvLocation;
    this.tvLocation2 = tvLocation2;
    this.tvLocationPoi = tvLocationPoi;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.viewGap = viewGap;
  }

  /**
   * Satisfies ViewBinding by returning the exact view that was passed to bind. Callers that
   * inflated without attaching must place this view into a hierarchy themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not turned into
   * LayoutParams and the tree is not attached anywhere. The caller must add getRoot to a
   * container.
   */
  @NonNull
  public static IncludeItemWeiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout parameters for the root, and the tree joins
   * the parent only when attachToParent is true. With attachToParent true the parent must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static IncludeItemWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. bind needs that root, since it casts it to ConstraintLayout and searches beneath it.
    View root = inflater.inflate(R.layout.include_item_weibo, parent, false);
    // The root is added before bind runs, so if bind then throws for a missing id, the root is
    // already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated tree is checked exactly like a view
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Looks up all required children in a fixed order inside the labelled block. Any null lookup
   * breaks out, and the method then throws instead of returning. bind does no inflation, so it
   * works on any existing view whose subtree came from this layout.
   */
  @NonNull
  public static IncludeItemWeiboBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each search, so after a break it
    // still names the view that was not found.
    int id;
    // The labelled block gives all failures a single exit: every break missingId skips the return
    // below and lands on the error code after the block. Only the first missing id in this order
    // is reported, even if several are absent.
    missingId: {
      id = R.id.cl_audit;
      // findChildViewById searches beneath rootView and returns null when nothing matches, so a
      // root with no children fails at this first lookup and the error names cl_audit. The return
      // type is inferred from the variable. A view with the right id but an incompatible class
      // therefore throws ClassCastException at the assignment rather than reaching the null check.
      LinearLayout clAudit = ViewBindings.findChildViewById(rootView, id);
      if (clAudit == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.clImages;
      ConstraintLayout clImages = ViewBindings.findChildViewById(rootView, id);
      if (clImages == null) {
        break missingId;
      }

      id = R.id.clImgContainer1;
      ConstraintLayout clImgContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (clImgContainer1 == null) {
        break missingId;
      }

      id = R.id.clImgContainer2;
      ConstraintLayout clImgContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (clImgContainer2 == null) {
        break missingId;
      }

      id = R.id.clImgContainer3;
      ConstraintLayout clImgContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (clImgContainer3 == null) {
        break missingId;
      }

      id = R.id.cl_infos;
      LinearLayout clInfos = ViewBindings.findChildViewById(rootView, id);
      if (clInfos == null) {
        break missingId;
      }

      id = R.id.cl_location;
      LinearLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.clLocationPoi;
      LinearLayout clLocationPoi = ViewBindings.findChildViewById(rootView, id);
      if (clLocationPoi == null) {
        break missingId;
      }

      id = R.id.cl_mid;
      ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }

      id = R.id.flPhoto1;
      FrameLayout flPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto1 == null) {
        break missingId;
      }

      id = R.id.flPhoto2;
      FrameLayout flPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto2 == null) {
        break missingId;
      }

      id = R.id.flPhoto3;
      FrameLayout flPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto3 == null) {
        break missingId;
      }

      id = R.id.flPhoto4;
      FrameLayout flPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto4 == null) {
        break missingId;
      }

      id = R.id.flPhoto5;
      FrameLayout flPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto5 == null) {
        break missingId;
      }

      id = R.id.flPhoto6;
      FrameLayout flPhoto6 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto6 == null) {
        break missingId;
      }

      id = R.id.flPhoto7;
      FrameLayout flPhoto7 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto7 == null) {
        break missingId;
      }

      id = R.id.flPhoto8;
      FrameLayout flPhoto8 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto8 == null) {
        break missingId;
      }

      id = R.id.flPhoto9;
      FrameLayout flPhoto9 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto9 == null) {
        break missingId;
      }

      id = R.id.headdressView;
      LiveHeaddressView headdressView = ViewBindings.findChildViewById(rootView, id);
      if (headdressView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_followed;
      // Looked up as FontTextView even though its name starts with iv. If the view class in the
      // layout changes, the field and constructor types must change to match.
      FontTextView ivFollowed = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowed == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPhoto1;
      RoundCornerImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      RoundCornerImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3;
      RoundCornerImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.ivPhoto4;
      RoundCornerImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.ivPhoto5;
      RoundCornerImageView ivPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto5 == null) {
        break missingId;
      }

      id = R.id.ivPhoto6;
      RoundCornerImageView ivPhoto6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto6 == null) {
        break missingId;
      }

      id = R.id.ivPhoto7;
      RoundCornerImageView ivPhoto7 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto7 == null) {
        break missingId;
      }

      id = R.id.ivPhoto8;
      RoundCornerImageView ivPhoto8 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto8 == null) {
        break missingId;
      }

      id = R.id.ivPhoto9;
      RoundCornerImageView ivPhoto9 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto9 == null) {
        break missingId;
      }

      id = R.id.layoutLiving;
      FrameLayout layoutLiving = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiving == null) {
        break missingId;
      }

      id = R.id.layoutTimeAndLocation;
      LinearLayout layoutTimeAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeAndLocation == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.svPlaying;
      BZSvgaImageView svPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svPlaying == null) {
        break missingId;
      }

      id = R.id.svgaLike;
      BZSvgaImageView svgaLike = ViewBindings.findChildViewById(rootView, id);
      if (svgaLike == null) {
        break missingId;
      }

      id = R.id.tv_cert;
      FontTextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      FontTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      FontTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      FontTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      FontTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocation2;
      FontTextView tvLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation2 == null) {
        break missingId;
      }

      id = R.id.tvLocationPoi;
      FontTextView tvLocationPoi = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPoi == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      FontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      FontTextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // ConstraintLayout; a root of another class throws ClassCastException here, after all
      // children were already found.
      return new IncludeItemWeiboBinding((ConstraintLayout) rootView, clAudit, clBottom, clFollow,
          clImages, clImgContainer1, clImgContainer2, clImgContainer3, clInfos, clLocation,
          clLocationPoi, clMid, flPhoto1, flPhoto2, flPhoto3, flPhoto4, flPhoto5, flPhoto6,
          flPhoto7, flPhoto8, flPhoto9, headdressView, ivAvatar, ivCert, ivComment, ivDelete,
          ivFollow, ivFollowed, ivLike, ivMore, ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4, ivPhoto5,
          ivPhoto6, ivPhoto7, ivPhoto8, ivPhoto9, layoutLiving, layoutTimeAndLocation,
          layoutUserInfo, svPlaying, svgaLike, tvCert, tvCommentCount, tvContent, tvExpand,
          tvLikeCount, tvLocation, tvLocation2, tvLocationPoi, tvNickname, tvTime, tvTime2, viewGap);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // For example, if tv_expand is missing, the lookups through tv_content succeed, id still holds
    // R.id.tv_expand at the break, and the message ends with id/tv_expand.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it. It signals that the layout and this class disagree about which views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
