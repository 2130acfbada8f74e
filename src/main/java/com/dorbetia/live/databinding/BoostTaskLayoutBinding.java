/*
 * Wraps the view tree inflated from the boost_task_layout resource and exposes each required child
 * view as a typed final field, so callers can reach them without repeated lookups. Callers get an
 * instance from one of the inflate overloads, which inflate the layout and pass its root to bind,
 * or they call bind directly on a root view inflated elsewhere. bind looks up each child by
 * resource ID in a fixed order. It then either builds the object from all of the views or throws,
 * naming the first ID it could not find. The object only holds references; it keeps no other state
 * and never changes the views it holds.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * Instances are immutable holders: every field is set once in the private constructor, and bind is
 * the only code that calls that constructor, so all fields reference views found under the same
 * root.
 */
public final class BoostTaskLayoutBinding implements ViewBinding {
  /**
   * Root of the wrapped hierarchy, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's root element must be a RelativeLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout awardIcon;

  @NonNull
  public final FontTextView boostFansGiftComment;

  @NonNull
  public final RelativeLayout boostFansGiftCommentLayoyt;

  @NonNull
  public final FontTextView boostStarGiftComment;

  @NonNull
  public final FontTextView currentNum;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View dashLine;

  @NonNull
  public final ImageView fansArrow;

  @NonNull
  public final ImageView fansGiftIcon;

  @NonNull
  public final FontTextView fansGiftScale;

  @NonNull
  public final FontTextView fansThanks;

  @NonNull
  public final RelativeLayout giftCommentLayout;

  @NonNull
  public final ImageView giftFansAvatar;

  @NonNull
  public final ImageView giftFansIcon;

  @NonNull
  public final RelativeLayout giftFansLayout;

  @NonNull
  public final FontTextView giftFansNickName;

  @NonNull
  public final FontTextView giftFansNickNamePre;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final FontTextView giftNum;

  @NonNull
  public final FontTextView hotAppendNum;

  /**
   * Typed as TextView rather than FontTextView, like remainMin, remainSecond and seperateHour, so
   * FontTextView-specific members are not reachable through these fields without a cast.
   */
  @NonNull
  public final TextView hotNum;

  @NonNull
  public final RelativeLayout hotNumLayout;

  @NonNull
  public final FontTextView hotOriginNum;

  @NonNull
  public final FontTextView hotRecommendTv;

  @NonNull
  public final FontTextView leftBrace;

  @NonNull
  public final FontTextView maxNum;

  @NonNull
  public final TextView remainMin;

  @NonNull
  public final TextView remainSecond;

  @NonNull
  public final ImageView resultLogo;

  @NonNull
  public final FontTextView rightBrace;

  /**
   * This class sets neither an adapter nor a layout manager on this or rvFansVer; whatever the
   * list needs beyond what the layout declares must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvFans;

  @NonNull
  public final RecyclerView rvFansVer;

  @NonNull
  public final TextView seperateHour;

  @NonNull
  public final FontTextView seperatorTv;

  @NonNull
  public final ImageView taskAccomplishTopbg;

  @NonNull
  public final FontTextView taskAccomplishToptitle;

  @NonNull
  public final RelativeLayout taskAchieveLayout;

  @NonNull
  public final FontTextView taskComment;

  @NonNull
  public final FontTextView taskCountDownComment;

  /**
   * The only LinearLayout-typed field; the other containers are RelativeLayout.
   */
  @NonNull
  public final LinearLayout taskCountDownLayout;

  @NonNull
  public final FontTextView taskCountDownTv;

  @NonNull
  public final RelativeLayout taskInfoLayout;

  @NonNull
  public final RelativeLayout taskLayout;

  @NonNull
  public final RelativeLayout taskLevelBtn;

  @NonNull
  public final FontTextView taskNameTv;

  @NonNull
  public final RelativeLayout taskOningLayout;

  @NonNull
  public final ProgressBar taskProgess;

  /**
   * Typed as ImageView, so it takes image calls and cannot hold child views.
   */
  @NonNull
  public final ImageView taskRunningLayout;

  @NonNull
  public final FontTextView wrapFansBtn;

  /**
   * Private, so instances come only from bind. Parameters follow the field order and the order of
   * the lookups in bind. Adding a view means adding a field, a parameter and a lookup in matching
   * positions; many parameters share a type, so a swapped argument still compiles.
   */
  private BoostTaskLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout awardIcon,
      @NonNull FontTextView boostFansGiftComment,
      @NonNull RelativeLayout boostFansGiftCommentLayoyt,
      @NonNull FontTextView boostStarGiftComment, @NonNull FontTextView currentNum,
      @NonNull View dashLine, @NonNull ImageView fansArrow, @NonNull ImageView fansGiftIcon,
      @NonNull FontTextView fansGiftScale, @NonNull FontTextView fansThanks,
      @NonNull RelativeLayout giftCommentLayout, @NonNull ImageView giftFansAvatar,
      @NonNull ImageView giftFansIcon, @NonNull RelativeLayout giftFansLayout,
      @NonNull FontTextView giftFansNickName, @NonNull FontTextView giftFansNickNamePre,
      @NonNull ImageView giftIcon, @NonNull FontTextView giftNum,
      @NonNull FontTextView hotAppendNum, @NonNull TextView hotNum,
      @NonNull RelativeLayout hotNumLayout, @NonNull FontTextView hotOriginNum,
      @NonNull FontTextView hotRecommendTv, @NonNull FontTextView leftBrace,
      @NonNull FontTextView maxNum, @NonNull TextView remainMin, @NonNull TextView remainSecond,
      @NonNull ImageView resultLogo, @NonNull FontTextView rightBrace,
      @NonNull RecyclerView rvFans, @NonNull RecyclerView rvFansVer, @NonNull TextView seperateHour,
      @NonNull FontTextView seperatorTv, @NonNull ImageView taskAccomplishTopbg,
      @NonNull FontTextView taskAccomplishToptitle, @NonNull RelativeLayout taskAchieveLayout,
      @NonNull FontTextView taskComment, @NonNull FontTextView taskCountDownComment,
      @NonNull LinearLayout taskCountDownLayout, @NonNull FontTextView taskCountDownTv,
      @NonNull RelativeLayout taskInfoLayout, @NonNull RelativeLayout taskLayout,
      @NonNull RelativeLayout taskLevelBtn, @NonNull FontTextView taskNameTv,
      @NonNull RelativeLayout taskOningLayout, @NonNull ProgressBar taskProgess,
      @NonNull ImageView taskRunningLayout, @NonNull FontTextView wrapFansBtn) {
    this.rootView = rootView;
    this.awardIcon = awardIcon;
    this.boostFansGiftComment = boostFansGiftComment;
    this.boostFansGiftCommentLayoyt = boostFansGiftCommentLayoyt;
    this.boostStarGiftComment = boostStarGiftComment;
    this.currentNum = currentNum;
    this.dashLine = dashLine;
    this.fansArrow = fansArrow;
    this.fansGiftIcon = fansGiftIcon;
    this.fansGiftScale = fansGiftScale;
    this.fansThanks = fansThanks;
    this.giftCommentLayout = giftCommentLayout;
    this.giftFansAvatar = giftFansAvatar;
    this.giftFansIcon = giftFansIcon;
    this.giftFansLayout = giftFansLayout;
    this.giftFansNickName = giftFansNickName;
    this.giftFansNickNamePre = giftFansNickNamePre;
    this.giftIcon = giftIcon;
    this.giftNum = giftNum;
    this.hotAppendNum = hotAppendNum;
    this.hotNum = hotNum;
    this.hotNumLayout = hotNumLayout;
    this.hotOriginNum = hotOriginNum;
    this.hotRecommendTv = hotRecommendTv;
    this.leftBrace = leftBrace;
    this.maxNum = maxNum;
    this.remainMin = remainMin;
    this.remainSecond = remainSecond;
    this.resultLogo = resultLogo;
    this.rightBrace = rightBrace;
    this.rvFans = rvFans;
    this.rvFansVer = rvFansVer;
    this.seperateHour = seperateHour;
    this.seperatorTv = seperatorTv;
    this.taskAccomplishTopbg = taskAccomplishTopbg;
    this.taskAccomplishToptitle = taskAccomplishToptitle;
    this.taskAchieveLayout = taskAchieveLayout;
    this.taskComment = taskComment;
    this.taskCountDownComment = taskCountDownComment;
    this.taskCountDownLayout = taskCountDownLayout;
    this.taskCountDownTv = taskCountDownTv;
    this.taskInfoLayout = taskInfoLayout;
    this.taskLayout = taskLayout;
    this.taskLevelBtn = taskLevelBtn;
    this.taskNameTv = taskNameTv;
    this.taskOningLayout = taskOningLayout;
    this.taskProgess = taskProgess;
    this.taskRunningLayout = taskRunningLayout;
    this.wrapFansBtn = wrapFansBtn;
  }

  /**
   * Satisfies ViewBinding by returning the same root that was passed to bind, already narrowed to
   * RelativeLayout, so callers can add it to a container or use it as a content view without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params on the root element are not
    // resolved against any container; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the inflater uses parent only to build layout params
    // and returns the layout's own root rather than the parent; bind needs that root, which is why
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.boost_task_layout, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // after root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each child with ViewBindings.findChildViewById, which searches the descendants of
   * rootView, not rootView itself, and returns null when nothing matches.
   */
  @NonNull
  public static BoostTaskLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that, after a break, the code past the block knows
    // which view was missing.
    int id;
    // Each null lookup breaks out of this labeled block to the throw at the end of the method; the
    // constructor is reached only when every lookup has returned a view.
    missingId: {
      // Lookups run one after another and the method stops at the first miss. For example, if
      // award_icon through fans_gift_scale exist but fans_thanks does not, id is left at
      // R.id.fans_thanks, the message names only that ID, and no later lookup runs.
      id = R.id.award_icon;
      // The generic result is cast to the declared type on assignment, so a view of an unrelated
      // class carrying this ID throws ClassCastException here instead of reaching the missing-view
      // exception.
      RelativeLayout awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.boost_fans_gift_comment;
      FontTextView boostFansGiftComment = ViewBindings.findChildViewById(rootView, id);
      if (boostFansGiftComment == null) {
        break missingId;
      }

      id = R.id.boost_fans_gift_comment_layoyt;
      RelativeLayout boostFansGiftCommentLayoyt = ViewBindings.findChildViewById(rootView, id);
      if (boostFansGiftCommentLayoyt == null) {
        break missingId;
      }

      id = R.id.boost_star_gift_comment;
      FontTextView boostStarGiftComment = ViewBindings.findChildViewById(rootView, id);
      if (boostStarGiftComment == null) {
        break missingId;
      }

      id = R.id.current_num;
      FontTextView currentNum = ViewBindings.findChildViewById(rootView, id);
      if (currentNum == null) {
        break missingId;
      }

      id = R.id.dash_line;
      // Declared as View, so any view class with this ID passes the lookup.
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.fans_arrow;
      ImageView fansArrow = ViewBindings.findChildViewById(rootView, id);
      if (fansArrow == null) {
        break missingId;
      }

      id = R.id.fans_gift_icon;
      ImageView fansGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (fansGiftIcon == null) {
        break missingId;
      }

      id = R.id.fans_gift_scale;
      FontTextView fansGiftScale = ViewBindings.findChildViewById(rootView, id);
      if (fansGiftScale == null) {
        break missingId;
      }

      id = R.id.fans_thanks;
      FontTextView fansThanks = ViewBindings.findChildViewById(rootView, id);
      if (fansThanks == null) {
        break missingId;
      }

      id = R.id.gift_comment_layout;
      RelativeLayout giftCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCommentLayout == null) {
        break missingId;
      }

      id = R.id.gift_fans_avatar;
      ImageView giftFansAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giftFansAvatar == null) {
        break missingId;
      }

      id = R.id.gift_fans_icon;
      ImageView giftFansIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftFansIcon == null) {
        break missingId;
      }

      id = R.id.gift_fans_layout;
      RelativeLayout giftFansLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftFansLayout == null) {
        break missingId;
      }

      id = R.id.gift_fans_nick_name;
      FontTextView giftFansNickName = ViewBindings.findChildViewById(rootView, id);
      if (giftFansNickName == null) {
        break missingId;
      }

      id = R.id.gift_fans_nick_name_pre;
      FontTextView giftFansNickNamePre = ViewBindings.findChildViewById(rootView, id);
      if (giftFansNickNamePre == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_num;
      FontTextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.hot_append_num;
      FontTextView hotAppendNum = ViewBindings.findChildViewById(rootView, id);
      if (hotAppendNum == null) {
        break missingId;
      }

      id = R.id.hot_num;
      // Any TextView subclass with this ID passes this check, since the variable is declared as
      // TextView.
      TextView hotNum = ViewBindings.findChildViewById(rootView, id);
      if (hotNum == null) {
        break missingId;
      }

      id = R.id.hot_num_layout;
      RelativeLayout hotNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotNumLayout == null) {
        break missingId;
      }

      id = R.id.hot_origin_num;
      FontTextView hotOriginNum = ViewBindings.findChildViewById(rootView, id);
      if (hotOriginNum == null) {
        break missingId;
      }

      id = R.id.hot_recommend_tv;
      FontTextView hotRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendTv == null) {
        break missingId;
      }

      id = R.id.left_brace;
      FontTextView leftBrace = ViewBindings.findChildViewById(rootView, id);
      if (leftBrace == null) {
        break missingId;
      }

      id = R.id.max_num;
      FontTextView maxNum = ViewBindings.findChildViewById(rootView, id);
      if (maxNum == null) {
        break missingId;
      }

      id = R.id.remain_min;
      TextView remainMin = ViewBindings.findChildViewById(rootView, id);
      if (remainMin == null) {
        break missingId;
      }

      id = R.id.remain_second;
      TextView remainSecond = ViewBindings.findChildViewById(rootView, id);
      if (remainSecond == null) {
        break missingId;
      }

      id = R.id.result_logo;
      ImageView resultLogo = ViewBindings.findChildViewById(rootView, id);
      if (resultLogo == null) {
        break missingId;
      }

      id = R.id.right_brace;
      FontTextView rightBrace = ViewBindings.findChildViewById(rootView, id);
      if (rightBrace == null) {
        break missingId;
      }

      id = R.id.rv_fans;
      // The two RecyclerView lookups, this one and rv_fans_ver below, are separate IDs; both must
      // be present even if only one is shown at a time.
      RecyclerView rvFans = ViewBindings.findChildViewById(rootView, id);
      if (rvFans == null) {
        break missingId;
      }

      id = R.id.rv_fans_ver;
      RecyclerView rvFansVer = ViewBindings.findChildViewById(rootView, id);
      if (rvFansVer == null) {
        break missingId;
      }

      id = R.id.seperate_hour;
      TextView seperateHour = ViewBindings.findChildViewById(rootView, id);
      if (seperateHour == null) {
        break missingId;
      }

      id = R.id.seperator_tv;
      FontTextView seperatorTv = ViewBindings.findChildViewById(rootView, id);
      if (seperatorTv == null) {
        break missingId;
      }

      id = R.id.task_accomplish_topbg;
      ImageView taskAccomplishTopbg = ViewBindings.findChildViewById(rootView, id);
      if (taskAccomplishTopbg == null) {
        break missingId;
      }

      id = R.id.task_accomplish_toptitle;
      FontTextView taskAccomplishToptitle = ViewBindings.findChildViewById(rootView, id);
      if (taskAccomplishToptitle == null) {
        break missingId;
      }

      id = R.id.task_achieve_layout;
      RelativeLayout taskAchieveLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskAchieveLayout == null) {
        break missingId;
      }

      id = R.id.task_comment;
      FontTextView taskComment = ViewBindings.findChildViewById(rootView, id);
      if (taskComment == null) {
        break missingId;
      }

      id = R.id.task_count_down_comment;
      FontTextView taskCountDownComment = ViewBindings.findChildViewById(rootView, id);
      if (taskCountDownComment == null) {
        break missingId;
      }

      id = R.id.task_count_down_layout;
      // A view with this ID that is not a LinearLayout fails the cast here.
      LinearLayout taskCountDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskCountDownLayout == null) {
        break missingId;
      }

      id = R.id.task_count_down_tv;
      FontTextView taskCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCountDownTv == null) {
        break missingId;
      }

      id = R.id.task_info_layout;
      RelativeLayout taskInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskInfoLayout == null) {
        break missingId;
      }

      id = R.id.task_layout;
      RelativeLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_level_btn;
      RelativeLayout taskLevelBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskLevelBtn == null) {
        break missingId;
      }

      id = R.id.task_name_tv;
      FontTextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTv == null) {
        break missingId;
      }

      id = R.id.task_oning_layout;
      RelativeLayout taskOningLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskOningLayout == null) {
        break missingId;
      }

      id = R.id.task_progess;
      // Must resolve to a ProgressBar or a subclass of it for the cast to succeed.
      ProgressBar taskProgess = ViewBindings.findChildViewById(rootView, id);
      if (taskProgess == null) {
        break missingId;
      }

      id = R.id.task_running_layout;
      ImageView taskRunningLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskRunningLayout == null) {
        break missingId;
      }

      id = R.id.wrap_fans_btn;
      // The last lookup; once it passes, every local handed to the constructor below is non-null.
      FontTextView wrapFansBtn = ViewBindings.findChildViewById(rootView, id);
      if (wrapFansBtn == null) {
        break missingId;
      }

      // The cast of rootView is not checked by any lookup above, so a non-RelativeLayout root
      // throws ClassCastException only at this point. Arguments must stay in the constructor's
      // parameter order.
      return new BoostTaskLayoutBinding((RelativeLayout) rootView, awardIcon, boostFansGiftComment,
          boostFansGiftCommentLayoyt, boostStarGiftComment, currentNum, dashLine, fansArrow,
          fansGiftIcon, fansGiftScale, fansThanks, giftCommentLayout, giftFansAvatar, giftFansIcon,
          giftFansLayout, giftFansNickName, giftFansNickNamePre, giftIcon, giftNum, hotAppendNum,
          hotNum, hotNumLayout, hotOriginNum, hotRecommendTv, leftBrace, maxNum, remainMin,
          remainSecond, resultLogo, rightBrace, rvFans, rvFansVer, seperateHour, seperatorTv,
          taskAccomplishTopbg, taskAccomplishToptitle, taskAchieveLayout, taskComment,
          taskCountDownComment, taskCountDownLayout, taskCountDownTv, taskInfoLayout, taskLayout,
          taskLevelBtn, taskNameTv, taskOningLayout, taskProgess, taskRunningLayout, wrapFansBtn);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and inflate;
    // the message carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
