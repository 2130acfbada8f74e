/*
 * Binds the dialog_new_fans_club layout: a FrameLayout root and 29 named descendants, ranging from
 * plain ImageViews and FontTextViews to a CoordinatorLayout, an AppBarLayout, a MagicIndicator, a
 * NoScrollViewPager and several project views. inflate creates the view tree and delegates to
 * bind. bind resolves the descendants one by one in a fixed order and stops at the first one that
 * is missing. Instances come only from bind through the private constructor, so holders can use
 * every field without null checks.
 */
package com.dorbetia.live.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelBenefitLayout;
import com.dorbetia.live.fansclub.view.FansClubLevelView;
import com.dorbetia.live.fansclub.view.StreamerFansClubBrandView;
import com.dorbetia.live.widget.NoScrollViewPager;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogNewFansClubBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, held with its FrameLayout type; getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout appendFansLayout;

  @NonNull
  public final FontTextView appendFansTv1;

  @NonNull
  public final FontTextView btnAction;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FansClubLevelView fansClubLevelView;

  @NonNull
  public final RelativeLayout fansGiftLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivMyAvatar;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FansClubLevelBenefitLayout layoutBenefit;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutDownloadLive;

  @NonNull
  public final LinearLayout layoutFansCount;

  @NonNull
  public final ConstraintLayout layoutHasJoin;

  @NonNull
  public final FrameLayout layoutNotJoin;

  @NonNull
  public final NestedScrollView layoutOpenTip;

  @NonNull
  public final RoundCornerFrameLayout layoutTabBg;

  @NonNull
  public final FrameLayout layoutTop;

  /**
   * This field is typed as plain View, so any view class carrying this ID is accepted; it is the
   * only lookup here whose assignment cannot fail on type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final StreamerFansClubBrandView streamerBrandView;

  @NonNull
  public final FontTextView tvBottomStatus;

  @NonNull
  public final FontTextView tvDownload;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvNextValue;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Many parameters share a type (ten FontTextViews, four FrameLayouts counting the root, two
   * CircleImageViews, two ImageViews, two RelativeLayouts, two LinearLayouts). Swapping two
   * arguments of the same type would still compile but bind the wrong views, so the order here
   * must match the call in bind.
   */
  private DialogNewFansClubBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout appendFansLayout, @NonNull FontTextView appendFansTv1,
      @NonNull FontTextView btnAction, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FansClubLevelView fansClubLevelView, @NonNull RelativeLayout fansGiftLayout,
      @NonNull MagicIndicator indicator, @NonNull CircleImageView ivAvatar,
      @NonNull CircleImageView ivMyAvatar, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivSetting, @NonNull FansClubLevelBenefitLayout layoutBenefit,
      @NonNull LinearLayout layoutBottom, @NonNull FrameLayout layoutDownloadLive,
      @NonNull LinearLayout layoutFansCount, @NonNull ConstraintLayout layoutHasJoin,
      @NonNull FrameLayout layoutNotJoin, @NonNull NestedScrollView layoutOpenTip,
      @NonNull RoundCornerFrameLayout layoutTabBg, @NonNull FrameLayout layoutTop,
      @NonNull View line, @NonNull StreamerFansClubBrandView streamerBrandView,
      @NonNull FontTextView tvBottomStatus, @NonNull FontTextView tvDownload,
      @NonNull FontTextView tvFansCount, @NonNull FontTextView tvName,
      @NonNull FontTextView tvNextValue, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appendFansLayout = appendFansLayout;
    this.appendFansTv1 = appendFansTv1;
    this.btnAction = btnAction;
    this.coordinatorLayout = coordinatorLayout;
    this.fansClubLevelView = fansClubLevelView;
    this.fansGiftLayout = fansGiftLayout;
    this.indicator = indicator;
    this.ivAvatar = ivAvatar;
    this.ivMyAvatar = ivMyAvatar;
    this.ivQuestion = ivQuestion;
    this.ivSetting = ivSetting;
    this.layoutBenefit = layoutBenefit;
    this.layoutBottom = layoutBottom;
    this.layoutDownloadLive = layoutDownloadLive;
    this.layoutFansCount = layoutFansCount;
    this.layoutHasJoin = layoutHasJoin;
    this.layoutNotJoin = layoutNotJoin;
    this.layoutOpenTip = layoutOpenTip;
    this.layoutTabBg = layoutTabBg;
    this.layoutTop = layoutTop;
    this.line = line;
    this.streamerBrandView = streamerBrandView;
    this.tvBottomStatus = tvBottomStatus;
    this.tvDownload = tvDownload;
    this.tvFansCount = tvFansCount;
    this.tvName = tvName;
    this.tvNextValue = tvNextValue;
    this.viewPager = viewPager;
  }

  /**
   * The return type is narrowed from View to FrameLayout, so callers can use FrameLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout width and height set on the root in XML are dropped until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets LayoutParams suited to it; attachToRoot stays
    // false so that attaching is controlled by the flag below.
    View root = inflater.inflate(R.layout.dialog_new_fans_club, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, before any binding is attempted.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 29 separate subtree searches on every call, so binding an already-inflated root costs one
   * search per view.
   */
  @NonNull
  public static DialogNewFansClubBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The labeled block lets every null check share one throw site. id is reassigned before each
    // lookup, so when the code reaches the throw it holds exactly the ID that failed.
    missingId: {
      id = R.id.appBar;
      // The generic result is cast to the declared local type at assignment, so a view with this
      // ID but of another class throws ClassCastException instead of the missing-view exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.append_fans_layout;
      RelativeLayout appendFansLayout = ViewBindings.findChildViewById(rootView, id);
      if (appendFansLayout == null) {
        break missingId;
      }

      id = R.id.append_fans_tv1;
      FontTextView appendFansTv1 = ViewBindings.findChildViewById(rootView, id);
      if (appendFansTv1 == null) {
        break missingId;
      }

      id = R.id.btn_action;
      FontTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // findChildViewById searches all descendants of the root, not only its direct children, so
      // how deeply a view is nested does not affect the lookup.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fans_club_level_view;
      FansClubLevelView fansClubLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansClubLevelView == null) {
        break missingId;
      }

      id = R.id.fans_gift_layout;
      RelativeLayout fansGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansGiftLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // If an ID occurs more than once under the root, the first match the search reaches is bound
      // and later ones are ignored.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_my_avatar;
      // A second CircleImageView with a distinct ID; the two avatar fields are told apart only by
      // their IDs.
      CircleImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_benefit;
      FansClubLevelBenefitLayout layoutBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefit == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_download_live;
      FrameLayout layoutDownloadLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadLive == null) {
        break missingId;
      }

      id = R.id.layout_fans_count;
      LinearLayout layoutFansCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansCount == null) {
        break missingId;
      }

      id = R.id.layout_has_join;
      ConstraintLayout layoutHasJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasJoin == null) {
        break missingId;
      }

      id = R.id.layout_not_join;
      FrameLayout layoutNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotJoin == null) {
        break missingId;
      }

      id = R.id.layout_open_tip;
      // The result must be a NestedScrollView. Any other class registered under this ID fails the
      // assignment cast even though the ID exists.
      NestedScrollView layoutOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenTip == null) {
        break missingId;
      }

      id = R.id.layoutTabBg;
      RoundCornerFrameLayout layoutTabBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabBg == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.streamer_brand_view;
      StreamerFansClubBrandView streamerBrandView = ViewBindings.findChildViewById(rootView, id);
      if (streamerBrandView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_status;
      FontTextView tvBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomStatus == null) {
        break missingId;
      }

      id = R.id.tv_download;
      FontTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next_value;
      FontTextView tvNextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextValue == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last check. Reaching the return means all 29 lookups produced non-null views
      // of the declared types.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only now, after every lookup, so a wrong root type is
      // reported only when all children were found.
      return new DialogNewFansClubBinding((FrameLayout) rootView, appBar, appendFansLayout,
          appendFansTv1, btnAction, coordinatorLayout, fansClubLevelView, fansGiftLayout, indicator,
          ivAvatar, ivMyAvatar, ivQuestion, ivSetting, layoutBenefit, layoutBottom,
          layoutDownloadLive, layoutFansCount, layoutHasJoin, layoutNotJoin, layoutOpenTip,
          layoutTabBg, layoutTop, line, streamerBrandView, tvBottomStatus, tvDownload, tvFansCount,
          tvName, tvNextValue, viewPager);
    }
    // Converts the int ID to its full resource name so the message is readable; for example, a
    // missing tv_name gives a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
