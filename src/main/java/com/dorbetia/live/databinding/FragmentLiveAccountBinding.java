/*
 * View-binding holder for the fragment_live_account layout, whose root is a NestedScrollView with
 * a live-status block, online and offline rows, a notice section with an edit icon, and a level
 * row. The root also holds line1 and line2, animation views and a UserBrandWallView. Every
 * instance is created through bind: the inflate overloads build the tree, and bind resolves the
 * sixteen children by id in field order. Only a complete set reaches the private constructor. The
 * object holds nothing beyond these final references, so calling bind again on getRoot() yields an
 * equivalent binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.NoTouchScrollView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.live.widget.UserBrandWallView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class FragmentLiveAccountBinding implements ViewBinding {
  /**
   * The NestedScrollView root is private and reached only through getRoot(), unlike the child
   * views, which are public fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NoTouchScrollView animLiving;

  @NonNull
  public final View bgLiveStatus;

  @NonNull
  public final RoundCornerFrameLayout clLiveStatus;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ImageView ivEditNotice;

  @NonNull
  public final ImageView ivLivingAnim;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayoutCompat llOffline;

  @NonNull
  public final LinearLayoutCompat llOnline;

  /**
   * svPlaying is only stored here; the binding neither starts nor stops anything on it.
   */
  @NonNull
  public final BZSvgaImageView svPlaying;

  @NonNull
  public final FontTextView tvLiveStatus;

  @NonNull
  public final FontTextView tvNotice;

  @NonNull
  public final FontTextView tvNoticeTitle;

  @NonNull
  public final UserBrandWallView viewBrandWall;

  private FragmentLiveAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull NoTouchScrollView animLiving, @NonNull View bgLiveStatus,
      @NonNull RoundCornerFrameLayout clLiveStatus, @NonNull ConstraintLayout clNotice,
      @NonNull ImageView ivEditNotice, @NonNull ImageView ivLivingAnim, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llLevel, @NonNull LinearLayoutCompat llOffline,
      @NonNull LinearLayoutCompat llOnline, @NonNull BZSvgaImageView svPlaying,
      @NonNull FontTextView tvLiveStatus, @NonNull FontTextView tvNotice,
      @NonNull FontTextView tvNoticeTitle, @NonNull UserBrandWallView viewBrandWall) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.bgLiveStatus = bgLiveStatus;
    this.clLiveStatus = clLiveStatus;
    this.clNotice = clNotice;
    this.ivEditNotice = ivEditNotice;
    this.ivLivingAnim = ivLivingAnim;
    this.line1 = line1;
    this.line2 = line2;
    this.llLevel = llLevel;
    this.llOffline = llOffline;
    this.llOnline = llOnline;
    this.svPlaying = svPlaying;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNotice = tvNotice;
    this.tvNoticeTitle = tvNoticeTitle;
    this.viewBrandWall = viewBrandWall;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the view is added at most once, by the explicit
    // addView below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. With sixteen checks, a layout missing both llLevel and
      // tvNotice reports only llLevel, and tvNotice is reported on a later call once llLevel
      // exists.
      id = R.id.animLiving;
      NoTouchScrollView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.bgLiveStatus;
      // A plain View lookup accepts any view type that has this id. Typed lookups such as
      // clLiveStatus rely on the generic cast and throw ClassCastException if the layout uses
      // another class for that id.
      View bgLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (bgLiveStatus == null) {
        break missingId;
      }

      id = R.id.clLiveStatus;
      RoundCornerFrameLayout clLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (clLiveStatus == null) {
        break missingId;
      }

      id = R.id.clNotice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.ivEditNotice;
      ImageView ivEditNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNotice == null) {
        break missingId;
      }

      id = R.id.ivLivingAnim;
      ImageView ivLivingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingAnim == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llOffline;
      LinearLayoutCompat llOffline = ViewBindings.findChildViewById(rootView, id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.llOnline;
      LinearLayoutCompat llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.svPlaying;
      BZSvgaImageView svPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svPlaying == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      FontTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      FontTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      FontTextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.viewBrandWall;
      UserBrandWallView viewBrandWall = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandWall == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView only after every child is found, so a wrong root type
      // is reported after the missing-view checks pass, not in place of them.
      return new FragmentLiveAccountBinding((NestedScrollView) rootView, animLiving, bgLiveStatus,
          clLiveStatus, clNotice, ivEditNotice, ivLivingAnim, line1, line2, llLevel, llOffline,
          llOnline, svPlaying, tvLiveStatus, tvNotice, tvNoticeTitle, viewBrandWall);
    }
    // getResourceName resolves the id against rootView's resources, giving a package:type/entry
    // name for the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
