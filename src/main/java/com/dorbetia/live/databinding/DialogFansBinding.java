/*
 * Gives typed access to the dialog_fans layout: a RelativeLayout root and 27 required child views,
 * among them a NestedScrollView, a RecyclerView, a round-corner progress bar and a
 * FansClubLevelView. inflate creates the tree, and bind resolves every id. Only when all 27 are
 * found does bind pass them to the private constructor in one fixed order. A missing id ends bind
 * with a NullPointerException that names it. The binding only holds references; it sets no text,
 * adapter or listener, so the calling code fills these views.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.BZRoundCornerProgressBar;
import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogFansBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which is typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontButton btnAction;

  @NonNull
  public final FansClubLevelView fansSignView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * A CircleImageView from the de.hdodenhof library, held separately from the plain ImageView
   * ivAvatar; bind requires both.
   */
  @NonNull
  public final CircleImageView ivAvatarStroke;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutBenefit;

  @NonNull
  public final RelativeLayout layoutCardTop;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final LinearLayout layoutFansCount;

  @NonNull
  public final LinearLayout layoutLevel;

  /**
   * Required even if the caller hides it. A view with GONE visibility is still in the tree, so the
   * lookup finds it; only removing it from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout layoutNoFanClubTips;

  @NonNull
  public final LinearLayout layoutTask;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final BZRoundCornerProgressBar progressBar;

  /**
   * No adapter or layout manager is set here, so this RecyclerView shows nothing until the caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvFromName;

  @NonNull
  public final FontTextView tvLevel;

  @NonNull
  public final FontTextView tvLevelNext;

  @NonNull
  public final FontTextView tvNextLevelTip;

  @NonNull
  public final FontTextView tvRule;

  @NonNull
  public final FontTextView tvSendGift;

  @NonNull
  public final FontTextView tvTodayGiftExp;

  @NonNull
  public final FontTextView tvTodayOnlineExp;

  @NonNull
  public final FontTextView tvWatchLive;

  /**
   * Declared as plain View, so the caller needs a cast to use any type-specific methods.
   */
  @NonNull
  public final View viewTop;

  /**
   * The parameter order must match the call in bind exactly. Ten FontTextView parameters run in a
   * row from tvFansCount to tvWatchLive, and five LinearLayouts from layoutFans to layoutTask.
   * Swapping two of them would still compile but bind the wrong views.
   */
  private DialogFansBinding(@NonNull RelativeLayout rootView, @NonNull FontButton btnAction,
      @NonNull FansClubLevelView fansSignView, @NonNull ImageView ivAvatar,
      @NonNull CircleImageView ivAvatarStroke, @NonNull RelativeLayout layoutAvatar,
      @NonNull LinearLayout layoutBenefit, @NonNull RelativeLayout layoutCardTop,
      @NonNull LinearLayout layoutFans, @NonNull LinearLayout layoutFansCount,
      @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutNoFanClubTips,
      @NonNull LinearLayout layoutTask, @NonNull RelativeLayout layoutTitle,
      @NonNull NestedScrollView nsv, @NonNull BZRoundCornerProgressBar progressBar,
      @NonNull RecyclerView rvBenefit, @NonNull FontTextView tvFansCount,
      @NonNull FontTextView tvFromName, @NonNull FontTextView tvLevel,
      @NonNull FontTextView tvLevelNext, @NonNull FontTextView tvNextLevelTip,
      @NonNull FontTextView tvRule, @NonNull FontTextView tvSendGift,
      @NonNull FontTextView tvTodayGiftExp, @NonNull FontTextView tvTodayOnlineExp,
      @NonNull FontTextView tvWatchLive, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.fansSignView = fansSignView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarStroke = ivAvatarStroke;
    this.layoutAvatar = layoutAvatar;
    this.layoutBenefit = layoutBenefit;
    this.layoutCardTop = layoutCardTop;
    this.layoutFans = layoutFans;
    this.layoutFansCount = layoutFansCount;
    this.layoutLevel = layoutLevel;
    this.layoutNoFanClubTips = layoutNoFanClubTips;
    this.layoutTask = layoutTask;
    this.layoutTitle = layoutTitle;
    this.nsv = nsv;
    this.progressBar = progressBar;
    this.rvBenefit = rvBenefit;
    this.tvFansCount = tvFansCount;
    this.tvFromName = tvFromName;
    this.tvLevel = tvLevel;
    this.tvLevelNext = tvLevelNext;
    this.tvNextLevelTip = tvNextLevelTip;
    this.tvRule = tvRule;
    this.tvSendGift = tvSendGift;
    this.tvTodayGiftExp = tvTodayGiftExp;
    this.tvTodayOnlineExp = tvTodayOnlineExp;
    this.tvWatchLive = tvWatchLive;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant override of ViewBinding.getRoot, so callers get the RelativeLayout without
    // casting.
    return rootView;
  }

  @NonNull
  public static DialogFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the parent serves only for layout params. The addView
    // below attaches the root instead, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break out of this labelled block leaves id
    // on the view that was not found. Lookups run in a fixed order and stop at the first miss. If
    // both layout_task and tv_rule were absent, only layout_task would be reported, because its
    // break comes first.
    missingId: {
      id = R.id.btn_action;
      FontButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Most fields take camelCase forms of snake_case ids, as tv_from_name gives tvFromName. This
      // id and progressBar are camelCase already and are used unchanged.
      id = R.id.fansSignView;
      FansClubLevelView fansSignView = ViewBindings.findChildViewById(rootView, id);
      if (fansSignView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_stroke;
      CircleImageView ivAvatarStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStroke == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_benefit;
      LinearLayout layoutBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefit == null) {
        break missingId;
      }

      id = R.id.layout_card_top;
      RelativeLayout layoutCardTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardTop == null) {
        break missingId;
      }

      id = R.id.layout_fans;
      LinearLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = R.id.layout_fans_count;
      LinearLayout layoutFansCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansCount == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_no_fan_club_tips;
      LinearLayout layoutNoFanClubTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoFanClubTips == null) {
        break missingId;
      }

      id = R.id.layout_task;
      LinearLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BZRoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The lookup's type comes from the local variable. If the layout puts a different class at
      // rv_benefit, this assignment throws ClassCastException rather than returning null.
      id = R.id.rv_benefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_from_name;
      FontTextView tvFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromName == null) {
        break missingId;
      }

      id = R.id.tv_level;
      FontTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_next;
      FontTextView tvLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNext == null) {
        break missingId;
      }

      id = R.id.tv_next_level_tip;
      FontTextView tvNextLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevelTip == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      FontTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      FontTextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_today_gift_exp;
      FontTextView tvTodayGiftExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayGiftExp == null) {
        break missingId;
      }

      id = R.id.tv_today_online_exp;
      FontTextView tvTodayOnlineExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayOnlineExp == null) {
        break missingId;
      }

      id = R.id.tv_watch_live;
      FontTextView tvWatchLive = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchLive == null) {
        break missingId;
      }

      id = R.id.view_top;
      // This is the last of the 27 checks; reaching the return below means no lookup returned
      // null.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if bind is given a view of
      // another type, and this only surfaces after all 27 lookups succeed.
      return new DialogFansBinding((RelativeLayout) rootView, btnAction, fansSignView, ivAvatar,
          ivAvatarStroke, layoutAvatar, layoutBenefit, layoutCardTop, layoutFans, layoutFansCount,
          layoutLevel, layoutNoFanClubTips, layoutTask, layoutTitle, nsv, progressBar, rvBenefit,
          tvFansCount, tvFromName, tvLevel, tvLevelNext, tvNextLevelTip, tvRule, tvSendGift,
          tvTodayGiftExp, tvTodayOnlineExp, tvWatchLive, viewTop);
    }
    // Runs only after a break. getResourceName gives a package:type/entry string, so a missing
    // view_top would end the message with id/view_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
