/*
 * Binds the views of the fragment_user_level layout: inflate builds the layout and hands its root
 * to bind, which looks up eighteen child views by id and stores them in public final fields of a
 * new instance. Lookups run in field order and stop at the first id that is absent. That id is
 * then reported by resource name in a NullPointerException. Every field is set once in the private
 * constructor, and getRoot returns the RelativeLayout that the layout inflated as its top view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.BZRoundCornerProgressBar;
import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.gridPage.GridPagerView;
import com.dorbetia.live.base.widget.recycler.NestRecyclerView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * non-null, so callers can use the views without null checks.
 */
public final class FragmentUserLevelBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final GridPagerView gridPagerView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivFortune;

  @NonNull
  public final FontButton ivGotoBuyVip;

  @NonNull
  public final ImageView ivUserLevelBg;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final BZRoundCornerProgressBar progressBar;

  @NonNull
  public final NestRecyclerView rvFortune;

  @NonNull
  public final FontTextView tvFortune;

  @NonNull
  public final FontTextView tvHowToGetExpDesc1a;

  @NonNull
  public final FontTextView tvHowToGetExpDesc2a;

  @NonNull
  public final FontTextView tvLevel;

  @NonNull
  public final FontTextView tvLevelNext;

  @NonNull
  public final FontTextView tvNextLevelTip;

  @NonNull
  public final FontTextView tvUserLevel;

  /**
   * Stores the views that bind found and does no lookups or checks itself, so the argument order
   * must match the order in which bind passes them.
   */
  private FragmentUserLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator circleIndicator, @NonNull GridPagerView gridPagerView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4,
      @NonNull RelativeLayout itemView, @NonNull ImageView ivFortune,
      @NonNull FontButton ivGotoBuyVip, @NonNull ImageView ivUserLevelBg,
      @NonNull LinearLayout layoutLevel, @NonNull BZRoundCornerProgressBar progressBar,
      @NonNull NestRecyclerView rvFortune, @NonNull FontTextView tvFortune,
      @NonNull FontTextView tvHowToGetExpDesc1a, @NonNull FontTextView tvHowToGetExpDesc2a,
      @NonNull FontTextView tvLevel, @NonNull FontTextView tvLevelNext,
      @NonNull FontTextView tvNextLevelTip, @NonNull FontTextView tvUserLevel) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.gridPagerView = gridPagerView;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.itemView = itemView;
    this.ivFortune = ivFortune;
    this.ivGotoBuyVip = ivGotoBuyVip;
    this.ivUserLevelBg = ivUserLevelBg;
    this.layoutLevel = layoutLevel;
    this.progressBar = progressBar;
    this.rvFortune = rvFortune;
    this.tvFortune = tvFortune;
    this.tvHowToGetExpDesc1a = tvHowToGetExpDesc1a;
    this.tvHowToGetExpDesc2a = tvHowToGetExpDesc2a;
    this.tvLevel = tvLevel;
    this.tvLevelNext = tvLevelNext;
    this.tvNextLevelTip = tvNextLevelTip;
    this.tvUserLevel = tvUserLevel;
  }

  /**
   * Returns the same view that bind received, cast to its layout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static FragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // bind needs. Parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_user_level, parent, false);
    // Attaching by hand afterwards gives the same view tree as inflating with attach set, while
    // keeping the returned view as the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in turn under rootView. rootView must be a RelativeLayout, because the cast
   * before construction throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentUserLevelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break from this block skips the return and falls through to the exception below, with id
    // still naming the view that was not found. For example, if circleIndicator is found but
    // gridPagerView is not, id is R.id.gridPagerView and the later views are never looked up.
    missingId: {
      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.gridPagerView;
      GridPagerView gridPagerView = ViewBindings.findChildViewById(rootView, id);
      if (gridPagerView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.itemView;
      RelativeLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_fortune;
      ImageView ivFortune = ViewBindings.findChildViewById(rootView, id);
      if (ivFortune == null) {
        break missingId;
      }

      id = R.id.iv_goto_buy_vip;
      FontButton ivGotoBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoBuyVip == null) {
        break missingId;
      }

      id = R.id.iv_user_level_bg;
      ImageView ivUserLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelBg == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BZRoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_fortune;
      NestRecyclerView rvFortune = ViewBindings.findChildViewById(rootView, id);
      if (rvFortune == null) {
        break missingId;
      }

      id = R.id.tv_fortune;
      FontTextView tvFortune = ViewBindings.findChildViewById(rootView, id);
      if (tvFortune == null) {
        break missingId;
      }

      id = R.id.tv_how_to_get_exp_desc_1a;
      FontTextView tvHowToGetExpDesc1a = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToGetExpDesc1a == null) {
        break missingId;
      }

      id = R.id.tv_how_to_get_exp_desc_2a;
      FontTextView tvHowToGetExpDesc2a = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToGetExpDesc2a == null) {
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

      id = R.id.tv_user_level;
      FontTextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new FragmentUserLevelBinding((RelativeLayout) rootView, circleIndicator,
          gridPagerView, imageView2, imageView4, itemView, ivFortune, ivGotoBuyVip, ivUserLevelBg,
          layoutLevel, progressBar, rvFortune, tvFortune, tvHowToGetExpDesc1a,
          tvHowToGetExpDesc2a, tvLevel, tvLevelNext, tvNextLevelTip, tvUserLevel);
    }
    // Turns the failing id into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
