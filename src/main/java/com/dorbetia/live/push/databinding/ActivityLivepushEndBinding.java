/*
 * Binds the activity_livepush_end layout to typed fields, so callers reach its views without
 * repeating lookups. Callers get an instance from either inflate overload, which inflates the
 * layout and hands the root to bind, or by calling bind directly on a view tree inflated
 * elsewhere. bind looks up each required child by id in a fixed order. It stops at the first one
 * not found and throws with that id's resource name; only when all are present does it call the
 * private constructor. The root must be a ScrollView, because bind casts it and also exposes it a
 * second time as endPage.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

/**
 * Every field is final and assigned once in the constructor, so a binding always refers to the
 * view tree it was built from; inflating again gives a new binding.
 */
public final class ActivityLivepushEndBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind also stores the same object in endPage.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView anchorAvatar;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView currentLevel;

  @NonNull
  public final ConstraintLayout durationBg;

  /**
   * Not a separate child: bind casts the root itself into this field, so it is the same ScrollView
   * that getRoot returns.
   */
  @NonNull
  public final ScrollView endPage;

  @NonNull
  public final ProgressBar experienceBar;

  @NonNull
  public final View experienceBg;

  @NonNull
  public final FontTextView getExperienceDesc;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to every view
   * it references in the layout.
   */
  @NonNull
  public final Group hideGroup;

  @NonNull
  public final FontTextView liveAduienceNum;

  @NonNull
  public final FontTextView liveAudiencenumTitle;

  @NonNull
  public final FontTextView liveDuration;

  @NonNull
  public final FontTextView liveDurationTitle;

  @NonNull
  public final FontTextView liveEndTips;

  @NonNull
  public final FontTextView liveEndTv;

  @NonNull
  public final FontTextView liveIncome;

  @NonNull
  public final FontTextView liveIncomeTitle;

  @NonNull
  public final FontTextView liveNewFollow;

  @NonNull
  public final FontTextView liveNewFollowTitle;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final FrameLayout qrCodeLayout;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final View viewTopLine;

  private ActivityLivepushEndBinding(@NonNull ScrollView rootView, @NonNull ImageView anchorAvatar,
      @NonNull ImageView closeBtn, @NonNull TextView currentLevel,
      @NonNull ConstraintLayout durationBg, @NonNull ScrollView endPage,
      @NonNull ProgressBar experienceBar, @NonNull View experienceBg,
      @NonNull FontTextView getExperienceDesc, @NonNull Group hideGroup,
      @NonNull FontTextView liveAduienceNum, @NonNull FontTextView liveAudiencenumTitle,
      @NonNull FontTextView liveDuration, @NonNull FontTextView liveDurationTitle,
      @NonNull FontTextView liveEndTips, @NonNull FontTextView liveEndTv,
      @NonNull FontTextView liveIncome, @NonNull FontTextView liveIncomeTitle,
      @NonNull FontTextView liveNewFollow, @NonNull FontTextView liveNewFollowTitle,
      @NonNull TextView nextLevel, @NonNull TextView nickName, @NonNull ImageView qrCode,
      @NonNull FrameLayout qrCodeLayout, @NonNull ImageView shareBtn, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.closeBtn = closeBtn;
    this.currentLevel = currentLevel;
    this.durationBg = durationBg;
    this.endPage = endPage;
    this.experienceBar = experienceBar;
    this.experienceBg = experienceBg;
    this.getExperienceDesc = getExperienceDesc;
    this.hideGroup = hideGroup;
    this.liveAduienceNum = liveAduienceNum;
    this.liveAudiencenumTitle = liveAudiencenumTitle;
    this.liveDuration = liveDuration;
    this.liveDurationTitle = liveDurationTitle;
    this.liveEndTips = liveEndTips;
    this.liveEndTv = liveEndTv;
    this.liveIncome = liveIncome;
    this.liveIncomeTitle = liveIncomeTitle;
    this.liveNewFollow = liveNewFollow;
    this.liveNewFollowTitle = liveNewFollowTitle;
    this.nextLevel = nextLevel;
    this.nickName = nickName;
    this.qrCode = qrCode;
    this.qrCodeLayout = qrCodeLayout;
    this.shareBtn = shareBtn;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView type rather than the plain View the interface declares, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityLivepushEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivepushEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are applied to the root, but attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_livepush_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivepushEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the absent view's
    // id, skipping the return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.anchor_avatar;
      // findChildViewById searches below rootView and yields null when the id is absent; the
      // result type comes from the variable, so a view of another class at this id fails with
      // ClassCastException, not null.
      ImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.current_level;
      TextView currentLevel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevel == null) {
        break missingId;
      }

      id = R.id.duration_bg;
      ConstraintLayout durationBg = ViewBindings.findChildViewById(rootView, id);
      if (durationBg == null) {
        break missingId;
      }

      // No lookup and no id change: the root itself becomes endPage, and the cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      ScrollView endPage = (ScrollView) rootView;

      id = R.id.experience_bar;
      ProgressBar experienceBar = ViewBindings.findChildViewById(rootView, id);
      if (experienceBar == null) {
        break missingId;
      }

      id = R.id.experience_bg;
      View experienceBg = ViewBindings.findChildViewById(rootView, id);
      if (experienceBg == null) {
        break missingId;
      }

      id = R.id.get_experience_desc;
      FontTextView getExperienceDesc = ViewBindings.findChildViewById(rootView, id);
      if (getExperienceDesc == null) {
        break missingId;
      }

      id = R.id.hide_group;
      // Group extends View, so it is found by id like the widgets around it.
      Group hideGroup = ViewBindings.findChildViewById(rootView, id);
      if (hideGroup == null) {
        break missingId;
      }

      id = R.id.live_aduience_num;
      FontTextView liveAduienceNum = ViewBindings.findChildViewById(rootView, id);
      if (liveAduienceNum == null) {
        break missingId;
      }

      id = R.id.live_audiencenum_title;
      FontTextView liveAudiencenumTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveAudiencenumTitle == null) {
        break missingId;
      }

      id = R.id.live_duration;
      FontTextView liveDuration = ViewBindings.findChildViewById(rootView, id);
      if (liveDuration == null) {
        break missingId;
      }

      id = R.id.live_duration_title;
      FontTextView liveDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveDurationTitle == null) {
        break missingId;
      }

      id = R.id.live_end_tips;
      FontTextView liveEndTips = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTips == null) {
        break missingId;
      }

      id = R.id.live_end_tv;
      FontTextView liveEndTv = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTv == null) {
        break missingId;
      }

      id = R.id.live_income;
      FontTextView liveIncome = ViewBindings.findChildViewById(rootView, id);
      if (liveIncome == null) {
        break missingId;
      }

      id = R.id.live_income_title;
      FontTextView liveIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveIncomeTitle == null) {
        break missingId;
      }

      id = R.id.live_new_follow;
      FontTextView liveNewFollow = ViewBindings.findChildViewById(rootView, id);
      if (liveNewFollow == null) {
        break missingId;
      }

      id = R.id.live_new_follow_title;
      FontTextView liveNewFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveNewFollowTitle == null) {
        break missingId;
      }

      id = R.id.next_level;
      TextView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_layout;
      FrameLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more for the rootView
      // field, the same object as endPage.
      return new ActivityLivepushEndBinding((ScrollView) rootView, anchorAvatar, closeBtn,
          currentLevel, durationBg, endPage, experienceBar, experienceBg, getExperienceDesc,
          hideGroup, liveAduienceNum, liveAudiencenumTitle, liveDuration, liveDurationTitle,
          liveEndTips, liveEndTv, liveIncome, liveIncomeTitle, liveNewFollow, liveNewFollowTitle,
          nextLevel, nickName, qrCode, qrCodeLayout, shareBtn, viewTopLine);
    }
    // Only the first absent id in lookup order is reported: if close_btn and qr_code are both
    // missing, the message names close_btn, with getResourceName giving its package-qualified name
    // ending in id/close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing null was dereferenced, so a layout that
    // lacks a required view surfaces as an NPE carrying that view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
