/*
 * Binds the dialog_star_plan layout, whose root is a FrameLayout, to 24 typed child views. These
 * include images, an avatar view, scroll and layout containers, a progress bar, a shadow layout, a
 * tab indicator, texts, a plain View and a ViewPager2. Either inflate overload creates the tree
 * and passes it to bind, which looks up the children one by one in alphabetical id order and stops
 * at the first that is absent. On success the private constructor stores all 25 references in
 * final fields; on failure a NullPointerException names the missing id. No other state is kept, so
 * a binding reflects only the tree it was built from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.shadow.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogStarPlanBinding implements ViewBinding {
  /**
   * rootView and shadowCardWrapper are both FrameLayout, but only rootView is the layout's root
   * and the value getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof library; the circle_bg view must be that class or
   * a subclass.
   */
  @NonNull
  public final CircleImageView circleBg;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivCurrentLevel;

  @NonNull
  public final ImageView ivError;

  /**
   * Named with an iv prefix yet typed BZAvatarView. An iv_head_frame view of another class fails
   * in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BZAvatarView ivHeadFrame;

  @NonNull
  public final ImageView ivNextLevel;

  @NonNull
  public final ImageView ivStageBg;

  @NonNull
  public final ImageView ivStarLevelIcon;

  /**
   * Views nested inside this scroll container are still found by bind, because each lookup
   * searches the whole subtree, not just direct children.
   */
  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final LinearLayout layoutExpReward;

  @NonNull
  public final ConstraintLayout llCard;

  @NonNull
  public final ProgressBar pbExp;

  @NonNull
  public final ShadowLayout shadowCard;

  @NonNull
  public final FrameLayout shadowCardWrapper;

  /**
   * Held alongside vpStar, but nothing here links the two; any pairing is done by the code that
   * uses the binding.
   */
  @NonNull
  public final MagicIndicator tabType;

  @NonNull
  public final FontTextView tvCurrentLevel;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvNextLevel;

  @NonNull
  public final FontTextView tvNextText;

  @NonNull
  public final FontTextView tvReward;

  @NonNull
  public final FontTextView tvStarLevel;

  @NonNull
  public final FontTextView tvStarLevelName;

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 vpStar;

  /**
   * Six ImageView and seven FontTextView parameters share types, so the compiler cannot catch two
   * same-typed arguments passed in swapped order. Keep bind's argument list aligned with this one.
   */
  private DialogStarPlanBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView circleBg,
      @NonNull ImageView ivCardBg, @NonNull ImageView ivCurrentLevel, @NonNull ImageView ivError,
      @NonNull BZAvatarView ivHeadFrame, @NonNull ImageView ivNextLevel,
      @NonNull ImageView ivStageBg, @NonNull ImageView ivStarLevelIcon,
      @NonNull NestedScrollView layoutContent, @NonNull LinearLayout layoutExpReward,
      @NonNull ConstraintLayout llCard, @NonNull ProgressBar pbExp,
      @NonNull ShadowLayout shadowCard, @NonNull FrameLayout shadowCardWrapper,
      @NonNull MagicIndicator tabType, @NonNull FontTextView tvCurrentLevel,
      @NonNull FontTextView tvName, @NonNull FontTextView tvNextLevel,
      @NonNull FontTextView tvNextText, @NonNull FontTextView tvReward,
      @NonNull FontTextView tvStarLevel, @NonNull FontTextView tvStarLevelName,
      @NonNull View viewLine, @NonNull ViewPager2 vpStar) {
    this.rootView = rootView;
    this.circleBg = circleBg;
    this.ivCardBg = ivCardBg;
    this.ivCurrentLevel = ivCurrentLevel;
    this.ivError = ivError;
    this.ivHeadFrame = ivHeadFrame;
    this.ivNextLevel = ivNextLevel;
    this.ivStageBg = ivStageBg;
    this.ivStarLevelIcon = ivStarLevelIcon;
    this.layoutContent = layoutContent;
    this.layoutExpReward = layoutExpReward;
    this.llCard = llCard;
    this.pbExp = pbExp;
    this.shadowCard = shadowCard;
    this.shadowCardWrapper = shadowCardWrapper;
    this.tabType = tabType;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvName = tvName;
    this.tvNextLevel = tvNextLevel;
    this.tvNextText = tvNextText;
    this.tvReward = tvReward;
    this.tvStarLevel = tvStarLevel;
    this.tvStarLevelName = tvStarLevelName;
    this.viewLine = viewLine;
    this.vpStar = vpStar;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers can use FrameLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent, so the root's layout_ attributes are dropped and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides LayoutParams. Attaching happens
    // through addView, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_star_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // The ids are checked in alphabetical order from circle_bg to vp_star. When several are
      // absent, the one earliest in that order is reported.
      id = R.id.circle_bg;
      CircleImageView circleBg = ViewBindings.findChildViewById(rootView, id);
      if (circleBg == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_current_level;
      ImageView ivCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLevel == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      BZAvatarView ivHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_next_level;
      ImageView ivNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNextLevel == null) {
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

      id = R.id.layout_content;
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_exp_reward;
      LinearLayout layoutExpReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpReward == null) {
        break missingId;
      }

      id = R.id.ll_card;
      ConstraintLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.pb_exp;
      ProgressBar pbExp = ViewBindings.findChildViewById(rootView, id);
      if (pbExp == null) {
        break missingId;
      }

      id = R.id.shadow_card;
      ShadowLayout shadowCard = ViewBindings.findChildViewById(rootView, id);
      if (shadowCard == null) {
        break missingId;
      }

      id = R.id.shadow_card_wrapper;
      FrameLayout shadowCardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shadowCardWrapper == null) {
        break missingId;
      }

      id = R.id.tab_type;
      MagicIndicator tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      FontTextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      FontTextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_text;
      FontTextView tvNextText = ViewBindings.findChildViewById(rootView, id);
      if (tvNextText == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      FontTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp_star;
      ViewPager2 vpStar = ViewBindings.findChildViewById(rootView, id);
      if (vpStar == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null. The cast then requires the layout's
      // root to be a FrameLayout, and throws ClassCastException otherwise.
      return new DialogStarPlanBinding((FrameLayout) rootView, circleBg, ivCardBg, ivCurrentLevel,
          ivError, ivHeadFrame, ivNextLevel, ivStageBg, ivStarLevelIcon, layoutContent,
          layoutExpReward, llCard, pbExp, shadowCard, shadowCardWrapper, tabType, tvCurrentLevel,
          tvName, tvNextLevel, tvNextText, tvReward, tvStarLevel, tvStarLevelName, viewLine,
          vpStar);
    }
    // Example: if pb_exp is the first absent id, the eleven lookups before it succeed, id holds
    // R.id.pb_exp, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
