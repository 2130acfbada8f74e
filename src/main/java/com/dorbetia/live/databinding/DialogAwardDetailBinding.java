/*
 * Wraps the award detail dialog layout, exposing its ConstraintLayout root, a CircleIndicator, a
 * HeightWrapContentViewPager and a FontTextView title. Unlike the other children, awardGiftRoot is
 * not searched for: bind takes it to be the root itself, so rootView and awardGiftRoot always
 * refer to the same object. Both inflate overloads end in bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.HeightWrapContentViewPager;

public final class DialogAwardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so it and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout awardGiftRoot;

  @NonNull
  public final CircleIndicator awardIndicator;

  @NonNull
  public final HeightWrapContentViewPager awardViewPager;

  @NonNull
  public final FontTextView giftWallAwardTitle;

  private DialogAwardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout awardGiftRoot, @NonNull CircleIndicator awardIndicator,
      @NonNull HeightWrapContentViewPager awardViewPager,
      @NonNull FontTextView giftWallAwardTitle) {
    this.rootView = rootView;
    this.awardGiftRoot = awardGiftRoot;
    this.awardIndicator = awardIndicator;
    this.awardViewPager = awardViewPager;
    this.giftWallAwardTitle = giftWallAwardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_award_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwardDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so a field for the root view has to come
      // from a cast. A root of another type throws ClassCastException here, before any ID is
      // checked.
      ConstraintLayout awardGiftRoot = (ConstraintLayout) rootView;

      // Lookups run in the order indicator, pager, title, and the first one missing is the one
      // named in the exception.
      id = R.id.award_indicator;
      CircleIndicator awardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (awardIndicator == null) {
        break missingId;
      }

      id = R.id.award_view_pager;
      HeightWrapContentViewPager awardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (awardViewPager == null) {
        break missingId;
      }

      id = R.id.gift_wall_award_title;
      FontTextView giftWallAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftWallAwardTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as awardGiftRoot.
      return new DialogAwardDetailBinding((ConstraintLayout) rootView, awardGiftRoot,
          awardIndicator, awardViewPager, giftWallAwardTitle);
    }
    // The resource name is read only after a break, when id holds the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
