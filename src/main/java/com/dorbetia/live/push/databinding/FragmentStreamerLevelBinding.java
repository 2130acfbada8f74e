/*
 * Binds the fragment_streamer_level layout, rooted in a NestedScrollView, to fifteen typed child
 * views. Among them are a progress bar, a CircleIndicator, a GridPagerView, a RecyclerView and a
 * NestRecyclerView. inflate builds the tree and passes its root to bind. bind looks up each id in
 * field order and either passes all fifteen views to the private constructor or throws, naming the
 * first id it could not find. After a successful bind every public field is non-null and refers to
 * a view inside the scroll view returned by getRoot.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.BZRoundCornerProgressBar;
import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.gridPage.GridPagerView;
import com.dorbetia.live.base.widget.recycler.NestRecyclerView;
import com.dorbetia.live.push.R;

public final class FragmentStreamerLevelBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a NestedScrollView rather than a
   * plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivUserLevelBg;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final LinearLayout layoutRank;

  @NonNull
  public final BZRoundCornerProgressBar progressBar;

  /**
   * Typed as NestRecyclerView, so a different view type at rv_division makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final NestRecyclerView rvDivision;

  @NonNull
  public final RecyclerView rvHowToGetExp;

  /**
   * Typed as GridPagerView despite its rv prefix; bind expects that type at rv_steamer_benefit.
   */
  @NonNull
  public final GridPagerView rvSteamerBenefit;

  @NonNull
  public final FontTextView tvDivision;

  @NonNull
  public final FontTextView tvLevel;

  @NonNull
  public final FontTextView tvLevelNext;

  @NonNull
  public final FontTextView tvNextLevelTip;

  @NonNull
  public final FontTextView tvUserLevel;

  /**
   * Private, so a binding exists only after bind has found all fifteen views. It copies the
   * references and performs no checks of its own.
   */
  private FragmentStreamerLevelBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleIndicator circleIndicator, @NonNull ImageView ivHeader,
      @NonNull ImageView ivLevel, @NonNull ImageView ivUserLevelBg,
      @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutRank,
      @NonNull BZRoundCornerProgressBar progressBar, @NonNull NestRecyclerView rvDivision,
      @NonNull RecyclerView rvHowToGetExp, @NonNull GridPagerView rvSteamerBenefit,
      @NonNull FontTextView tvDivision, @NonNull FontTextView tvLevel,
      @NonNull FontTextView tvLevelNext, @NonNull FontTextView tvNextLevelTip,
      @NonNull FontTextView tvUserLevel) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.ivHeader = ivHeader;
    this.ivLevel = ivLevel;
    this.ivUserLevelBg = ivUserLevelBg;
    this.layoutLevel = layoutLevel;
    this.layoutRank = layoutRank;
    this.progressBar = progressBar;
    this.rvDivision = rvDivision;
    this.rvHowToGetExp = rvHowToGetExp;
    this.rvSteamerBenefit = rvSteamerBenefit;
    this.tvDivision = tvDivision;
    this.tvLevel = tvLevel;
    this.tvLevelNext = tvLevelNext;
    this.tvNextLevelTip = tvNextLevelTip;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied as LayoutParams
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentStreamerLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamerLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root, which bind needs, instead of the parent.
    // The root is then added by hand only when attachToParent is true, and parent must be non-null
    // in that case or addView throws.
    View root = inflater.inflate(R.layout.fragment_streamer_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout. Lookups go in field order from circleIndicator to
   * tvUserLevel, so the first gap in that order is the one reported.
   */
  @NonNull
  public static FragmentStreamerLevelBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // A view of the right id but the wrong type is not caught by the null check; the assignment
      // throws ClassCastException instead.
      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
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

      id = R.id.layout_rank;
      LinearLayout layoutRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutRank == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BZRoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_division;
      NestRecyclerView rvDivision = ViewBindings.findChildViewById(rootView, id);
      if (rvDivision == null) {
        break missingId;
      }

      id = R.id.rv_how_to_get_exp;
      RecyclerView rvHowToGetExp = ViewBindings.findChildViewById(rootView, id);
      if (rvHowToGetExp == null) {
        break missingId;
      }

      id = R.id.rv_steamer_benefit;
      GridPagerView rvSteamerBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvSteamerBenefit == null) {
        break missingId;
      }

      id = R.id.tv_division;
      FontTextView tvDivision = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision == null) {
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

      // Reached only when all fifteen views were found. The cast requires the root to be a
      // NestedScrollView.
      return new FragmentStreamerLevelBinding((NestedScrollView) rootView, circleIndicator,
          ivHeader, ivLevel, ivUserLevelBg, layoutLevel, layoutRank, progressBar, rvDivision,
          rvHowToGetExp, rvSteamerBenefit, tvDivision, tvLevel, tvLevelNext, tvNextLevelTip,
          tvUserLevel);
    }
    // Turns the failing id into its package-qualified resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
