/*
 * Binds the personal-info screen's layout to typed fields. inflate creates the tree from
 * R.layout.activity_weibo_personal_info and hands it to bind. bind looks up twenty child views by
 * id and passes them, with the LinearLayout root, to the private constructor. Callers either
 * inflate a fresh tree or call bind on one they already hold; either way every field is filled, or
 * no instance is made. The fields are final and set once, so each object stays tied to the one
 * tree it was bound to.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.weibo.R;

/**
 * Holds one view tree's root and its twenty required children; instances come only from bind
 * through the private constructor, so no field is null once an object exists.
 */
public final class ActivityWeiboPersonalInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheckAvatarTips;

  @NonNull
  public final RelativeLayout layoutArea;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final FrameLayout layoutBirthTime;

  @NonNull
  public final LinearLayout layoutCheckAvatar;

  @NonNull
  public final FrameLayout layoutGender;

  @NonNull
  public final FrameLayout layoutNickname;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final NavigationBar layoutTop;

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
  public final FontTextView tvGender;

  @NonNull
  public final FontTextView tvGenderTip;

  @NonNull
  public final FontTextView tvNickname;

  @NonNull
  public final FontTextView tvNicknameTip;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument in the field
   * of the same name.
   */
  private ActivityWeiboPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCheckAvatarTips,
      @NonNull RelativeLayout layoutArea, @NonNull FrameLayout layoutAvatar,
      @NonNull FrameLayout layoutBirthTime, @NonNull LinearLayout layoutCheckAvatar,
      @NonNull FrameLayout layoutGender, @NonNull FrameLayout layoutNickname,
      @NonNull PullRefreshLayout layoutRefresh, @NonNull CommonStateLayout layoutState,
      @NonNull NavigationBar layoutTop, @NonNull FontTextView tvArea,
      @NonNull FontTextView tvAreaTip, @NonNull FontTextView tvBirthTime,
      @NonNull FontTextView tvBirthTimeTip, @NonNull FontTextView tvCheckAvatarTips,
      @NonNull FontTextView tvGender, @NonNull FontTextView tvGenderTip,
      @NonNull FontTextView tvNickname, @NonNull FontTextView tvNicknameTip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheckAvatarTips = ivCheckAvatarTips;
    this.layoutArea = layoutArea;
    this.layoutAvatar = layoutAvatar;
    this.layoutBirthTime = layoutBirthTime;
    this.layoutCheckAvatar = layoutCheckAvatar;
    this.layoutGender = layoutGender;
    this.layoutNickname = layoutNickname;
    this.layoutRefresh = layoutRefresh;
    this.layoutState = layoutState;
    this.layoutTop = layoutTop;
    this.tvArea = tvArea;
    this.tvAreaTip = tvAreaTip;
    this.tvBirthTime = tvBirthTime;
    this.tvBirthTimeTip = tvBirthTimeTip;
    this.tvCheckAvatarTips = tvCheckAvatarTips;
    this.tvGender = tvGender;
    this.tvGenderTip = tvGenderTip;
    this.tvNickname = tvNickname;
    this.tvNicknameTip = tvNicknameTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: with a null parent no parent-based layout params are applied and
   * nothing is added anywhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityWeiboPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so the new root gets layout params suited to it;
   * attaching is left to the step below.
   */
  @NonNull
  public static ActivityWeiboPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the new layout's root; with true it
    // would return parent, and bind would receive parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_weibo_personal_info, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; a
    // null parent here ends in NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that has the expected ids, whether inflated above or obtained elsewhere; it
   * either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityWeiboPersonalInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, and a miss breaks out of this labeled block with id
    // still naming the view not found. Only the first missing view in this order is reported: if
    // layout_area and tv_gender were both absent, the message names layout_area.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup. The assignment casts the result, so a view with this id but a
      // different class throws ClassCastException here instead of breaking out.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check_avatar_tips;
      ImageView ivCheckAvatarTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAvatarTips == null) {
        break missingId;
      }

      id = R.id.layout_area;
      RelativeLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_birth_time;
      FrameLayout layoutBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthTime == null) {
        break missingId;
      }

      id = R.id.layout_check_avatar;
      LinearLayout layoutCheckAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckAvatar == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      FrameLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      FrameLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layout_top;
      NavigationBar layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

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

      // Reached only when all twenty lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new ActivityWeiboPersonalInfoBinding((LinearLayout) rootView, ivAvatar,
          ivCheckAvatarTips, layoutArea, layoutAvatar, layoutBirthTime, layoutCheckAvatar,
          layoutGender, layoutNickname, layoutRefresh, layoutState, layoutTop, tvArea, tvAreaTip,
          tvBirthTime, tvBirthTimeTip, tvCheckAvatarTips, tvGender, tvGenderTip, tvNickname,
          tvNicknameTip);
    }
    // Runs only after a break; getResourceName turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null return, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
