/*
 * Turns the dialog_million_base layout into a holder of 12 typed child views under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves the
 * children in a fixed order and either returns a full holder or throws with the first id it could
 * not find. The fields are final and non-null, so code using the dialog can read views such as
 * flContainer or tvBtn directly without lookups.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ScanningView;
import com.dorbetia.live.base.widget.marquee.MarqueeVerticalView;
import com.dorbetia.million.R;

public final class DialogMillionBaseBinding implements ViewBinding {
  /**
   * The root has no public field and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTopBtn;

  @NonNull
  public final ConstraintLayout clTopRow;

  /**
   * A FrameLayout found by id fl_container. A view of another type with that id throws
   * ClassCastException during bind rather than being reported as missing.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivSponsorAvatar;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final MarqueeVerticalView marqueeTopText;

  @NonNull
  public final ScanningView scanningView;

  @NonNull
  public final FontTextView tvBtn;

  /**
   * Arguments are matched by position. The three ConstraintLayout parameters and the five
   * ImageView parameters share types, so a reordered call still compiles.
   */
  private DialogMillionBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTopBtn,
      @NonNull ConstraintLayout clTopRow, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivCar, @NonNull ImageView ivClose, @NonNull ImageView ivDetail,
      @NonNull ImageView ivSponsorAvatar, @NonNull ImageView ivStar,
      @NonNull MarqueeVerticalView marqueeTopText, @NonNull ScanningView scanningView,
      @NonNull FontTextView tvBtn) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clTopBtn = clTopBtn;
    this.clTopRow = clTopRow;
    this.flContainer = flContainer;
    this.ivCar = ivCar;
    this.ivClose = ivClose;
    this.ivDetail = ivDetail;
    this.ivSponsorAvatar = ivSponsorAvatar;
    this.ivStar = ivStar;
    this.marqueeTopText = marqueeTopText;
    this.scanningView = scanningView;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMillionBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMillionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps layout params from parent. Attachment below adds the root once and
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_million_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMillionBaseBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // The lookup searches each child's subtree, so cl_content and the ids after it may sit at
      // any depth, not only directly under the root.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_top_btn;
      ConstraintLayout clTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (clTopBtn == null) {
        break missingId;
      }

      id = R.id.cl_top_row;
      ConstraintLayout clTopRow = ViewBindings.findChildViewById(rootView, id);
      if (clTopRow == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_avatar;
      ImageView ivSponsorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorAvatar == null) {
        break missingId;
      }

      // Worked case: if cl_content through iv_sponsor_avatar (8 lookups) succeed and iv_star is
      // absent, the break leaves id equal to R.id.iv_star. The 3 later ids are not checked.
      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.marquee_top_text;
      // MarqueeVerticalView and ScanningView lookups need the view with each id to be that class
      // or a subclass.
      MarqueeVerticalView marqueeTopText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTopText == null) {
        break missingId;
      }

      id = R.id.scanning_view;
      ScanningView scanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      FontTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogMillionBaseBinding((ConstraintLayout) rootView, clContent, clTopBtn,
          clTopRow, flContainer, ivCar, ivClose, ivDetail, ivSponsorAvatar, ivStar, marqueeTopText,
          scanningView, tvBtn);
    }
    // Reached only by break. getResourceName makes a package:type/entry name from id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
