/*
 * View-binding holder for the fragment_gift_wall layout, whose root is a CoordinatorLayout holding
 * an app bar, a MagicIndicator, a pager, a total-progress row and views named for a secret award.
 * Both inflate overloads end in bind, which looks up each required child by id in a fixed order.
 * Only then does bind call the private constructor, so an instance always holds a non-null
 * reference in every field. A missing child stops construction with a NullPointerException naming
 * the first absent id, and nothing is partially bound.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentGiftWallBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); it is the same object as the public coordinatorLayout
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout flSecretAward;

  @NonNull
  public final ImageView ivSecret;

  @NonNull
  public final LinearLayout llShowExplain;

  @NonNull
  public final LinearLayout llTotalProgress;

  @NonNull
  public final MagicIndicator tabType1;

  @NonNull
  public final FontTextView tvSecret;

  @NonNull
  public final FontTextView tvTotalProgress;

  @NonNull
  public final View viewMark;

  @NonNull
  public final View viewTotalProgress;

  @NonNull
  public final ZPViewPager2 vpGiftWall;

  private FragmentGiftWallBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout flSecretAward,
      @NonNull ImageView ivSecret, @NonNull LinearLayout llShowExplain,
      @NonNull LinearLayout llTotalProgress, @NonNull MagicIndicator tabType1,
      @NonNull FontTextView tvSecret, @NonNull FontTextView tvTotalProgress, @NonNull View viewMark,
      @NonNull View viewTotalProgress, @NonNull ZPViewPager2 vpGiftWall) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.flSecretAward = flSecretAward;
    this.ivSecret = ivSecret;
    this.llShowExplain = llShowExplain;
    this.llTotalProgress = llTotalProgress;
    this.tabType1 = tabType1;
    this.tvSecret = tvSecret;
    this.tvTotalProgress = tvTotalProgress;
    this.viewMark = viewMark;
    this.viewTotalProgress = viewTotalProgress;
    this.vpGiftWall = vpGiftWall;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_ attributes are not turned into layout params until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, while passing parent still lets the
    // inflater build layout params that fit it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing. For
      // example, if both iv_secret and vp_gift_wall are absent, id still holds R.id.iv_secret at
      // the break.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is reused as coordinatorLayout rather than looked up, so there is no missing-id
      // check for it. A root that is not a CoordinatorLayout fails here with ClassCastException
      // instead.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fl_secret_award;
      ConstraintLayout flSecretAward = ViewBindings.findChildViewById(rootView, id);
      if (flSecretAward == null) {
        break missingId;
      }

      id = R.id.iv_secret;
      ImageView ivSecret = ViewBindings.findChildViewById(rootView, id);
      if (ivSecret == null) {
        break missingId;
      }

      id = R.id.ll_show_explain;
      LinearLayout llShowExplain = ViewBindings.findChildViewById(rootView, id);
      if (llShowExplain == null) {
        break missingId;
      }

      id = R.id.ll_total_progress;
      LinearLayout llTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (llTotalProgress == null) {
        break missingId;
      }

      id = R.id.tab_type_1;
      MagicIndicator tabType1 = ViewBindings.findChildViewById(rootView, id);
      if (tabType1 == null) {
        break missingId;
      }

      id = R.id.tv_secret;
      FontTextView tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      FontTextView tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      id = R.id.view_mark;
      View viewMark = ViewBindings.findChildViewById(rootView, id);
      if (viewMark == null) {
        break missingId;
      }

      id = R.id.view_total_progress;
      View viewTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalProgress == null) {
        break missingId;
      }

      id = R.id.vp_gift_wall;
      ZPViewPager2 vpGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (vpGiftWall == null) {
        break missingId;
      }

      return new FragmentGiftWallBinding((CoordinatorLayout) rootView, appBar, coordinatorLayout,
          flSecretAward, ivSecret, llShowExplain, llTotalProgress, tabType1, tvSecret,
          tvTotalProgress, viewMark, viewTotalProgress, vpGiftWall);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name, so the message names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
