/*
 * Wraps the inflated activity_personal_info_new layout with typed references to 27 child views and
 * one included toolbar binding. inflate creates the view tree and hands it to bind. bind looks up
 * each id in a fixed order, binds the toolbar as soon as its view is found, and casts the root to
 * LinearLayout only after every lookup has succeeded. The first id that cannot be found stops
 * binding and is reported in a NullPointerException. Callers then use the public fields; the
 * binding holds no other state.
 */
package com.dorbetia.setting.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.setting.R;

public final class ActivityPersonalInfoNewBinding implements ViewBinding {
  /**
   * The LinearLayout root is not among the public fields; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveButton btnConfirm;

  @NonNull
  public final ConstraintLayout clHeaddress;

  /**
   * flArea and flAvatar are RelativeLayouts, while the other fl-prefixed fields are FrameLayouts.
   * Code that casts or sets layout params on them must follow these declared types, not the
   * prefix.
   */
  @NonNull
  public final RelativeLayout flArea;

  @NonNull
  public final RelativeLayout flAvatar;

  @NonNull
  public final FrameLayout flBirthTime;

  @NonNull
  public final FrameLayout flGender;

  @NonNull
  public final FrameLayout flNickname;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheckAvatarTips;

  /**
   * The iv prefix does not match the type: this field is a BzAnimView, not an ImageView, and must
   * be used through that type.
   */
  @NonNull
  public final BzAnimView ivHeaddress;

  @NonNull
  public final LinearLayout layoutCheckAvatar;

  @NonNull
  public final FrameLayout layoutSkip;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  /**
   * This holds a nested binding for the included toolbar rather than a view, so the toolbar's
   * children are reached through its fields.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvArea;

  @NonNull
  public final FontTextView tvAreaTip;

  @NonNull
  public final FontTextView tvBirthTime;

  @NonNull
  public final FontTextView tvBirthTimeTip;

  @NonNull
  public final FontTextView tvCheckAvatarTips;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvGender;

  @NonNull
  public final FontTextView tvGenderTip;

  @NonNull
  public final FontTextView tvNickname;

  @NonNull
  public final FontTextView tvNicknameTip;

  @NonNull
  public final FontTextView tvNotWear;

  @NonNull
  public final FontTextView tvSkip;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvUid;

  /**
   * Arguments are matched by position only, and fifteen of them are FontTextView. Reordering two
   * same-typed parameters here or at the call in bind would compile and silently swap views.
   */
  private ActivityPersonalInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull LiveButton btnConfirm, @NonNull ConstraintLayout clHeaddress,
      @NonNull RelativeLayout flArea, @NonNull RelativeLayout flAvatar,
      @NonNull FrameLayout flBirthTime, @NonNull FrameLayout flGender,
      @NonNull FrameLayout flNickname, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCheckAvatarTips, @NonNull BzAnimView ivHeaddress,
      @NonNull LinearLayout layoutCheckAvatar, @NonNull FrameLayout layoutSkip,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull IncludeLiveToolbarLightBinding toolbar,
      @NonNull FontTextView tvArea, @NonNull FontTextView tvAreaTip,
      @NonNull FontTextView tvBirthTime, @NonNull FontTextView tvBirthTimeTip,
      @NonNull FontTextView tvCheckAvatarTips, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvGender, @NonNull FontTextView tvGenderTip,
      @NonNull FontTextView tvNickname, @NonNull FontTextView tvNicknameTip,
      @NonNull FontTextView tvNotWear, @NonNull FontTextView tvSkip,
      @NonNull FontTextView tvTitle, @NonNull FontTextView tvUid) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clHeaddress = clHeaddress;
    this.flArea = flArea;
    this.flAvatar = flAvatar;
    this.flBirthTime = flBirthTime;
    this.flGender = flGender;
    this.flNickname = flNickname;
    this.ivAvatar = ivAvatar;
    this.ivCheckAvatarTips = ivCheckAvatarTips;
    this.ivHeaddress = ivHeaddress;
    this.layoutCheckAvatar = layoutCheckAvatar;
    this.layoutSkip = layoutSkip;
    this.pullRefreshLayout = pullRefreshLayout;
    this.toolbar = toolbar;
    this.tvArea = tvArea;
    this.tvAreaTip = tvAreaTip;
    this.tvBirthTime = tvBirthTime;
    this.tvBirthTimeTip = tvBirthTimeTip;
    this.tvCheckAvatarTips = tvCheckAvatarTips;
    this.tvDesc = tvDesc;
    this.tvGender = tvGender;
    this.tvGenderTip = tvGenderTip;
    this.tvNickname = tvNickname;
    this.tvNicknameTip = tvNicknameTip;
    this.tvNotWear = tvNotWear;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root neither gets layout params from a container nor is
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attaching is done by
    // addView below. Calling with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_personal_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so leaving the block keeps the id that failed.
    // For example, if tv_gender and tv_uid are both absent, id holds R.id.tv_gender at the break,
    // and only that name reaches the message.
    missingId: {
      id = R.id.btn_confirm;
      LiveButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_headdress;
      ConstraintLayout clHeaddress = ViewBindings.findChildViewById(rootView, id);
      if (clHeaddress == null) {
        break missingId;
      }

      id = R.id.fl_area;
      RelativeLayout flArea = ViewBindings.findChildViewById(rootView, id);
      if (flArea == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      RelativeLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.fl_birth_time;
      FrameLayout flBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (flBirthTime == null) {
        break missingId;
      }

      id = R.id.fl_gender;
      FrameLayout flGender = ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.fl_nickname;
      FrameLayout flNickname = ViewBindings.findChildViewById(rootView, id);
      if (flNickname == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check_avatar_tips;
      ImageView ivCheckAvatarTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAvatarTips == null) {
        break missingId;
      }

      id = R.id.iv_headdress;
      BzAnimView ivHeaddress = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaddress == null) {
        break missingId;
      }

      id = R.id.layout_check_avatar;
      LinearLayout layoutCheckAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckAvatar == null) {
        break missingId;
      }

      id = R.id.layout_skip;
      FrameLayout layoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is only a container for the nested
      // binding created next.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs here, in the middle of the lookups. Anything it raises surfaces
      // before any of the tv_ ids below are checked.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_area;
      FontTextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_tip;
      FontTextView tvAreaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTip == null) {
        break missingId;
      }

      id = R.id.tv_birth_time;
      FontTextView tvBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTime == null) {
        break missingId;
      }

      id = R.id.tv_birth_time_tip;
      FontTextView tvBirthTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_check_avatar_tips;
      FontTextView tvCheckAvatarTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAvatarTips == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      FontTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_tip;
      FontTextView tvGenderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      FontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_tip;
      FontTextView tvNicknameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTip == null) {
        break missingId;
      }

      id = R.id.tv_not_wear;
      FontTextView tvNotWear = ViewBindings.findChildViewById(rootView, id);
      if (tvNotWear == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      FontTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      FontTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing id is reported before a root that is
      // not a LinearLayout would raise a ClassCastException.
      return new ActivityPersonalInfoNewBinding((LinearLayout) rootView, btnConfirm, clHeaddress,
          flArea, flAvatar, flBirthTime, flGender, flNickname, ivAvatar, ivCheckAvatarTips,
          ivHeaddress, layoutCheckAvatar, layoutSkip, pullRefreshLayout, binding_toolbar, tvArea,
          tvAreaTip, tvBirthTime, tvBirthTimeTip, tvCheckAvatarTips, tvDesc, tvGender, tvGenderTip,
          tvNickname, tvNicknameTip, tvNotWear, tvSkip, tvTitle, tvUid);
    }
    // The int id is converted to its resource name so the exception names the missing view, not a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
