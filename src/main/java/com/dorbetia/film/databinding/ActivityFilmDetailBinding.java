/*
 * Binds activity_film_detail, a FrameLayout root, and exposes 25 child views, among them the app
 * bar, image views, FontTextViews, a CommonStateLayout, a MagicIndicator, a ViewPager2 and two
 * mask views. Both inflate overloads route through bind, which resolves all 25 in declaration
 * order and only then calls the private constructor, so a binding either holds every reference or
 * is never created. A failed lookup throws a NullPointerException that names the first missing id.
 * The fields are final and point at the views in the hierarchy, so changes made through them show
 * on screen.
 */
package com.dorbetia.film.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.film.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFilmDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOwnerIcon;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutFilmDuration;

  @NonNull
  public final LinearLayout layoutFilmOwner;

  /**
   * CommonStateLayout and FontTextView come from com.dorbetia.live.base packages; a view of a
   * different class under one of these ids makes bind throw ClassCastException at the assignment
   * rather than the missing-view exception.
   */
  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final FrameLayout layoutTop;

  /**
   * MagicIndicator comes from net.lucode.hackware; it is only looked up here, and nothing in this
   * class links it to viewPager or configures it.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FontTextView tvAt;

  @NonNull
  public final FontTextView tvDuration;

  @NonNull
  public final FontTextView tvFilmInfo;

  @NonNull
  public final FontTextView tvFilmTitle;

  @NonNull
  public final FontTextView tvOwnerName;

  @NonNull
  public final FontTextView tvPlayCount;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * viewMask and viewTopMask are typed as plain View, so bind accepts a view of any class under
   * those ids.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTopMask;

  /**
   * The parameters follow the order of the field declarations and of the lookups in bind; eight
   * share the FontTextView type and three the FrameLayout type, so swapping two arguments would
   * still compile but bind the wrong views.
   */
  private ActivityFilmDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull ImageView ivOwnerIcon,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutEmpty,
      @NonNull LinearLayout layoutFilmDuration, @NonNull LinearLayout layoutFilmOwner,
      @NonNull CommonStateLayout layoutState, @NonNull LinearLayout layoutTag,
      @NonNull FrameLayout layoutToolbar, @NonNull FrameLayout layoutTop,
      @NonNull MagicIndicator magicIndicator, @NonNull FontTextView tvAt,
      @NonNull FontTextView tvDuration, @NonNull FontTextView tvFilmInfo,
      @NonNull FontTextView tvFilmTitle, @NonNull FontTextView tvOwnerName,
      @NonNull FontTextView tvPlayCount, @NonNull FontTextView tvPrice,
      @NonNull FontTextView tvTitle, @NonNull View viewMask, @NonNull ViewPager2 viewPager,
      @NonNull View viewTopMask) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivOwnerIcon = ivOwnerIcon;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutFilmDuration = layoutFilmDuration;
    this.layoutFilmOwner = layoutFilmOwner;
    this.layoutState = layoutState;
    this.layoutTag = layoutTag;
    this.layoutToolbar = layoutToolbar;
    this.layoutTop = layoutTop;
    this.magicIndicator = magicIndicator;
    this.tvAt = tvAt;
    this.tvDuration = tvDuration;
    this.tvFilmInfo = tvFilmInfo;
    this.tvFilmTitle = tvFilmTitle;
    this.tvOwnerName = tvOwnerName;
    this.tvPlayCount = tvPlayCount;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
    this.viewTopMask = viewTopMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root element are not
   * applied.
   */
  @NonNull
  public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params built from parent while
    // attachment stays with the explicit addView; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_film_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches beneath rootView's children
   * and returns null on no match, so these ids must sit inside the hierarchy and not on the root;
   * the generic result is cast to the type of the local variable.
   */
  @NonNull
  public static ActivityFilmDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if both layoutTag and tvPrice were
    // absent, id would hold R.id.layoutTag when the block is left, and only that name would be
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivOwnerIcon;
      ImageView ivOwnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      FrameLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutFilmDuration;
      LinearLayout layoutFilmDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilmDuration == null) {
        break missingId;
      }

      id = R.id.layoutFilmOwner;
      LinearLayout layoutFilmOwner = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilmOwner == null) {
        break missingId;
      }

      id = R.id.layoutState;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layoutTag;
      LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      FrameLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tvAt;
      FontTextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      FontTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFilmInfo;
      FontTextView tvFilmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmInfo == null) {
        break missingId;
      }

      id = R.id.tvFilmTitle;
      FontTextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      FontTextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      FontTextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTopMask;
      View viewTopMask = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMask == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found, so a root of
      // another class shows up here as ClassCastException rather than as the missing-view message.
      return new ActivityFilmDetailBinding((FrameLayout) rootView, appBarLayout,
          collapsingToolbarLayout, ivBack, ivCover, ivOwnerIcon, layoutContent, layoutEmpty,
          layoutFilmDuration, layoutFilmOwner, layoutState, layoutTag, layoutToolbar, layoutTop,
          magicIndicator, tvAt, tvDuration, tvFilmInfo, tvFilmTitle, tvOwnerName, tvPlayCount,
          tvPrice, tvTitle, viewMask, viewPager, viewTopMask);
    }
    // getResourceName maps the int id to a package:id/entry name, e.g. one ending in id/viewPager,
    // giving a readable message; an id the resources do not know would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
