/*
 * Wraps the layout inflated from R.layout.container_live_link together with its ConstraintLayout
 * root. Ten of its twelve children are exposed as typed views. The two included sections,
 * layoutLinkTop and layoutPkBottom, are exposed as LayoutLinkTopBinding and LayoutPk2BottomBinding
 * built from the found views. Both inflate overloads end in bind, which walks the twelve IDs in
 * field order and binds each included section as soon as its view is found. It constructs the
 * instance only when every lookup has succeeded.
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
import com.dorbetia.live.base.widget.animview.BzMp4View;
import com.dorbetia.live.widget.room.PkProgressbar;

public final class ContainerLiveLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutCancelPk;

  @NonNull
  public final FrameLayout layoutLaunchPk;

  /**
   * layoutLinkTop and layoutPkBottom hold the bindings built from the included views, not the
   * views themselves.
   */
  @NonNull
  public final LayoutLinkTopBinding layoutLinkTop;

  @NonNull
  public final LayoutPk2BottomBinding layoutPkBottom;

  @NonNull
  public final FrameLayout layoutPkCountDown;

  @NonNull
  public final FrameLayout layoutSmoke;

  @NonNull
  public final FrameLayout linkLayout;

  @NonNull
  public final PkProgressbar pkProgressBar;

  /**
   * pkStartAnim and pkStartAnimLastFrame come from the snake_case IDs pk_start_anim and
   * pk_start_anim_last_frame, while the other fields match camelCase IDs directly.
   */
  @NonNull
  public final BzMp4View pkStartAnim;

  @NonNull
  public final ImageView pkStartAnimLastFrame;

  @NonNull
  public final FontTextView tvCancelPk;

  @NonNull
  public final FontTextView tvSmokeTimer;

  private ContainerLiveLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutCancelPk, @NonNull FrameLayout layoutLaunchPk,
      @NonNull LayoutLinkTopBinding layoutLinkTop, @NonNull LayoutPk2BottomBinding layoutPkBottom,
      @NonNull FrameLayout layoutPkCountDown, @NonNull FrameLayout layoutSmoke,
      @NonNull FrameLayout linkLayout, @NonNull PkProgressbar pkProgressBar,
      @NonNull BzMp4View pkStartAnim, @NonNull ImageView pkStartAnimLastFrame,
      @NonNull FontTextView tvCancelPk, @NonNull FontTextView tvSmokeTimer) {
    this.rootView = rootView;
    this.layoutCancelPk = layoutCancelPk;
    this.layoutLaunchPk = layoutLaunchPk;
    this.layoutLinkTop = layoutLinkTop;
    this.layoutPkBottom = layoutPkBottom;
    this.layoutPkCountDown = layoutPkCountDown;
    this.layoutSmoke = layoutSmoke;
    this.linkLayout = linkLayout;
    this.pkProgressBar = pkProgressBar;
    this.pkStartAnim = pkStartAnim;
    this.pkStartAnimLastFrame = pkStartAnimLastFrame;
    this.tvCancelPk = tvCancelPk;
    this.tvSmokeTimer = tvSmokeTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLiveLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerLiveLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.container_live_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLiveLinkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // findChildViewById searches below the root only. The first ID that yields null breaks out
    // with id still holding that ID, so later IDs are not searched; a root that is not a ViewGroup
    // fails on layoutCancelPk.
    missingId: {
      id = R.id.layoutCancelPk;
      LinearLayout layoutCancelPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelPk == null) {
        break missingId;
      }

      id = R.id.layoutLaunchPk;
      FrameLayout layoutLaunchPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutLaunchPk == null) {
        break missingId;
      }

      id = R.id.layoutLinkTop;
      // This view is read as a plain View because it serves only as input to
      // LayoutLinkTopBinding.bind.
      View layoutLinkTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkTop == null) {
        break missingId;
      }
      // The nested bind runs right away, so anything it throws surfaces before layoutPkBottom or
      // any later ID is searched.
      LayoutLinkTopBinding binding_layoutLinkTop = LayoutLinkTopBinding.bind(layoutLinkTop);

      id = R.id.layoutPkBottom;
      View layoutPkBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkBottom == null) {
        break missingId;
      }
      // The bottom section is handled the same way: found as a plain View, then bound at once
      // through LayoutPk2BottomBinding.
      LayoutPk2BottomBinding binding_layoutPkBottom = LayoutPk2BottomBinding.bind(layoutPkBottom);

      id = R.id.layoutPkCountDown;
      FrameLayout layoutPkCountDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkCountDown == null) {
        break missingId;
      }

      id = R.id.layoutSmoke;
      FrameLayout layoutSmoke = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmoke == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      FrameLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.pkProgressBar;
      // If the view under this ID is not a PkProgressbar, the assignment throws ClassCastException
      // rather than reporting a missing ID. The same holds for every typed lookup here.
      PkProgressbar pkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressBar == null) {
        break missingId;
      }

      id = R.id.pk_start_anim;
      BzMp4View pkStartAnim = ViewBindings.findChildViewById(rootView, id);
      if (pkStartAnim == null) {
        break missingId;
      }

      id = R.id.pk_start_anim_last_frame;
      ImageView pkStartAnimLastFrame = ViewBindings.findChildViewById(rootView, id);
      if (pkStartAnimLastFrame == null) {
        break missingId;
      }

      id = R.id.tvCancelPk;
      FontTextView tvCancelPk = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPk == null) {
        break missingId;
      }

      id = R.id.tvSmokeTimer;
      FontTextView tvSmokeTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeTimer == null) {
        break missingId;
      }

      // The constructor receives the nested bindings binding_layoutLinkTop and
      // binding_layoutPkBottom in place of the raw views. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ContainerLiveLinkBinding((ConstraintLayout) rootView, layoutCancelPk,
          layoutLaunchPk, binding_layoutLinkTop, binding_layoutPkBottom, layoutPkCountDown,
          layoutSmoke, linkLayout, pkProgressBar, pkStartAnim, pkStartAnimLastFrame, tvCancelPk,
          tvSmokeTimer);
    }
    // The message names the first missing ID in lookup order as a full package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
