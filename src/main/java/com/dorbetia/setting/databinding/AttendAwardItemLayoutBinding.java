/*
 * Binds twelve views of the attend_award_item_layout layout under a ConstraintLayout root: four
 * ImageViews, three FontTextViews, two RelativeLayouts, a CircleFrameLayout and two plain Views.
 * inflate builds the tree and passes its root to bind, which finds every child by id in a fixed
 * order and either returns a fully populated instance or throws, so callers can read any field
 * without null checks. Each field type must match the class declared in the layout, since each
 * lookup result is cast to its field's type.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.CircleFrameLayout;
import com.dorbetia.setting.R;

public final class AttendAwardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attendCheckIcon;

  /**
   * attendEnableView and mask are typed as plain View. The lookup accepts any view class for those
   * ids, and code can use only View methods on them without its own cast.
   */
  @NonNull
  public final View attendEnableView;

  @NonNull
  public final ImageView awardIcon;

  @NonNull
  public final RelativeLayout awardLayout;

  @NonNull
  public final FontTextView awardNameTv;

  @NonNull
  public final FontTextView awardNum;

  @NonNull
  public final RelativeLayout extraAwardLayout;

  @NonNull
  public final FontTextView extraAwardNum;

  @NonNull
  public final ImageView lightImg;

  @NonNull
  public final CircleFrameLayout lightLayout;

  @NonNull
  public final View mask;

  @NonNull
  public final ImageView nextArrow;

  private AttendAwardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attendCheckIcon, @NonNull View attendEnableView,
      @NonNull ImageView awardIcon, @NonNull RelativeLayout awardLayout,
      @NonNull FontTextView awardNameTv, @NonNull FontTextView awardNum,
      @NonNull RelativeLayout extraAwardLayout, @NonNull FontTextView extraAwardNum,
      @NonNull ImageView lightImg, @NonNull CircleFrameLayout lightLayout, @NonNull View mask,
      @NonNull ImageView nextArrow) {
    this.rootView = rootView;
    this.attendCheckIcon = attendCheckIcon;
    this.attendEnableView = attendEnableView;
    this.awardIcon = awardIcon;
    this.awardLayout = awardLayout;
    this.awardNameTv = awardNameTv;
    this.awardNum = awardNum;
    this.extraAwardLayout = extraAwardLayout;
    this.extraAwardNum = extraAwardNum;
    this.lightImg = lightImg;
    this.lightLayout = lightLayout;
    this.mask = mask;
    this.nextArrow = nextArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the
   * three-argument form passes a parent for that.
   */
  @NonNull
  public static AttendAwardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView keeps attaching under this method's
   * control. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static AttendAwardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attend_award_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twelve lookups follow the alphabetical order of the ids, from attend_check_icon to
   * next_arrow, so when several views are missing the exception names the first one in that order.
   * For example, if both award_icon and mask are absent, the message ends with id/award_icon.
   */
  @NonNull
  public static AttendAwardItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.attend_check_icon;
      ImageView attendCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (attendCheckIcon == null) {
        break missingId;
      }

      id = R.id.attend_enable_view;
      View attendEnableView = ViewBindings.findChildViewById(rootView, id);
      if (attendEnableView == null) {
        break missingId;
      }

      id = R.id.award_icon;
      ImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.award_layout;
      RelativeLayout awardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardLayout == null) {
        break missingId;
      }

      id = R.id.award_name_tv;
      FontTextView awardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (awardNameTv == null) {
        break missingId;
      }

      id = R.id.award_num;
      FontTextView awardNum = ViewBindings.findChildViewById(rootView, id);
      if (awardNum == null) {
        break missingId;
      }

      id = R.id.extra_award_layout;
      RelativeLayout extraAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardLayout == null) {
        break missingId;
      }

      id = R.id.extra_award_num;
      FontTextView extraAwardNum = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardNum == null) {
        break missingId;
      }

      id = R.id.light_img;
      ImageView lightImg = ViewBindings.findChildViewById(rootView, id);
      if (lightImg == null) {
        break missingId;
      }

      id = R.id.light_layout;
      CircleFrameLayout lightLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast throws ClassCastException
      // when the layout root is not a ConstraintLayout.
      return new AttendAwardItemLayoutBinding((ConstraintLayout) rootView, attendCheckIcon,
          attendEnableView, awardIcon, awardLayout, awardNameTv, awardNum, extraAwardLayout,
          extraAwardNum, lightImg, lightLayout, mask, nextArrow);
    }
    // getResourceName turns the stored int id into its package:id/name string. For example, a
    // missing next_arrow gives a message ending in id/next_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
