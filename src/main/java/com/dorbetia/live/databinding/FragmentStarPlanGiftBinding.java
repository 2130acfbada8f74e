/*
 * Binds the fragment_star_plan_gift layout to typed view fields. Either inflate method builds the
 * view tree without attaching it, adds it to a parent only on request, and hands the root to bind.
 * bind looks up fourteen views by id in a fixed order and passes them, with the root, to the
 * private constructor. The first absent view ends the lookup with a NullPointerException naming
 * its id, so any binding that is returned holds every view non-null. getRoot gives back the root
 * as the ConstraintLayout that bind cast it to.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.recycler.NestRecyclerView;
import com.dorbetia.live.base.widget.shadow.ShadowLayout;

/**
 * Holds no mutable state: every field is final and is set once, from bind through the private
 * constructor.
 */
public final class FragmentStarPlanGiftBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to ConstraintLayout, so a layout whose top view is another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp1;

  @NonNull
  public final ImageView ivHelp2;

  @NonNull
  public final ImageView ivHelp3;

  @NonNull
  public final ImageView ivHelpGain;

  @NonNull
  public final FrameLayout layoutStarGift;

  /**
   * Typed as ShadowLayout, so the view with id ll_help must be that class or a subclass; the
   * lookup's generic result is only checked when bind assigns it, which throws ClassCastException
   * on a mismatch.
   */
  @NonNull
  public final ShadowLayout llHelp;

  @NonNull
  public final LinearLayout llHelpGain;

  @NonNull
  public final LinearLayout llHelpUser;

  @NonNull
  public final NestRecyclerView rvStarGift;

  @NonNull
  public final FontTextView tvAllFinish;

  @NonNull
  public final FontTextView tvHelpDesc;

  @NonNull
  public final FontTextView tvHelpGainWy;

  @NonNull
  public final FontTextView tvHelpGainZh;

  @NonNull
  public final FontTextView tvNoHelp;

  /**
   * Private and free of checks: it only stores what bind found, so the non-null fields rest
   * entirely on bind's lookups.
   */
  private FragmentStarPlanGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHelp1,
      @NonNull ImageView ivHelp2, @NonNull ImageView ivHelp3, @NonNull ImageView ivHelpGain,
      @NonNull FrameLayout layoutStarGift, @NonNull ShadowLayout llHelp,
      @NonNull LinearLayout llHelpGain, @NonNull LinearLayout llHelpUser,
      @NonNull NestRecyclerView rvStarGift, @NonNull FontTextView tvAllFinish,
      @NonNull FontTextView tvHelpDesc, @NonNull FontTextView tvHelpGainWy,
      @NonNull FontTextView tvHelpGainZh, @NonNull FontTextView tvNoHelp) {
    this.rootView = rootView;
    this.ivHelp1 = ivHelp1;
    this.ivHelp2 = ivHelp2;
    this.ivHelp3 = ivHelp3;
    this.ivHelpGain = ivHelpGain;
    this.layoutStarGift = layoutStarGift;
    this.llHelp = llHelp;
    this.llHelpGain = llHelpGain;
    this.llHelpUser = llHelpUser;
    this.rvStarGift = rvStarGift;
    this.tvAllFinish = tvAllFinish;
    this.tvHelpDesc = tvHelpDesc;
    this.tvHelpGainWy = tvHelpGainWy;
    this.tvHelpGainZh = tvHelpGainZh;
    this.tvNoHelp = tvNoHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarPlanGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarPlanGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make the root's layout params from it without
    // adding the root; the add, if any, happens only in the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_star_plan_gift, parent, false);
    // A true attachToParent with a null parent calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarPlanGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block with id still set to the view just found missing, skipping
    // the return; for example, if iv_help_3 is absent, id stays R.id.iv_help_3 and the lookups
    // after it never run.
    missingId: {
      id = R.id.iv_help_1;
      ImageView ivHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp1 == null) {
        break missingId;
      }

      id = R.id.iv_help_2;
      ImageView ivHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp2 == null) {
        break missingId;
      }

      id = R.id.iv_help_3;
      ImageView ivHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp3 == null) {
        break missingId;
      }

      id = R.id.iv_help_gain;
      ImageView ivHelpGain = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpGain == null) {
        break missingId;
      }

      id = R.id.layout_star_gift;
      FrameLayout layoutStarGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarGift == null) {
        break missingId;
      }

      id = R.id.ll_help;
      ShadowLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_help_gain;
      LinearLayout llHelpGain = ViewBindings.findChildViewById(rootView, id);
      if (llHelpGain == null) {
        break missingId;
      }

      id = R.id.ll_help_user;
      LinearLayout llHelpUser = ViewBindings.findChildViewById(rootView, id);
      if (llHelpUser == null) {
        break missingId;
      }

      id = R.id.rv_star_gift;
      NestRecyclerView rvStarGift = ViewBindings.findChildViewById(rootView, id);
      if (rvStarGift == null) {
        break missingId;
      }

      id = R.id.tv_all_finish;
      FontTextView tvAllFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvAllFinish == null) {
        break missingId;
      }

      id = R.id.tv_help_desc;
      FontTextView tvHelpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesc == null) {
        break missingId;
      }

      id = R.id.tv_help_gain_wy;
      FontTextView tvHelpGainWy = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpGainWy == null) {
        break missingId;
      }

      id = R.id.tv_help_gain_zh;
      FontTextView tvHelpGainZh = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpGainZh == null) {
        break missingId;
      }

      id = R.id.tv_no_help;
      FontTextView tvNoHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHelp == null) {
        break missingId;
      }

      return new FragmentStarPlanGiftBinding((ConstraintLayout) rootView, ivHelp1, ivHelp2, ivHelp3,
          ivHelpGain, layoutStarGift, llHelp, llHelpGain, llHelpUser, rvStarGift, tvAllFinish,
          tvHelpDesc, tvHelpGainWy, tvHelpGainZh, tvNoHelp);
    }
    // getResourceName turns the numeric id into a package:id/entry name, so a missing tv_no_help
    // ends the message with id/tv_no_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
