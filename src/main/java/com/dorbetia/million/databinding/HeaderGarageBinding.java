/*
 * Holds direct references to the views of the header_garage layout so callers can reach them
 * without repeated lookups. A binding comes either from inflate or from bind on a view that is
 * already inflated. inflate inflates the layout unattached, optionally adds it to a parent, and
 * then hands the new root to bind. bind resolves each child by resource ID, stops at the first one
 * it cannot find and throws with that ID's resource name, so a returned binding never has a null
 * field. Fields are final and set once in the private constructor.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;
import com.dorbetia.opengl3d.ModelTextureView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

/**
 * Wraps one inflated header_garage tree; the constructor is private and both inflate overloads end
 * in bind, so every instance has passed the lookups in bind.
 */
public final class HeaderGarageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it
   * receives to RelativeLayout, so a layout with any other root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clHeaderMonth;

  @NonNull
  public final ConstraintLayout clHeaderTop;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final LinearLayout containerPrice;

  @NonNull
  public final FrameLayout flAvatar;

  /**
   * Declared as ModelTextureView, so the view with ID gl_surface must be that class or a subclass,
   * otherwise the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ModelTextureView glSurface;

  @NonNull
  public final ImageView ivAboutMore;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Same rule as glSurface: the iv_avatar view has to be a RoundCornerImageView for bind to
   * succeed.
   */
  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivBgCarDivider;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFirstIcon;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSurfaceBackup;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTotalOwn;

  @NonNull
  public final LinearLayout modelLoading;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RoundCornerFrameLayout progressNextCar;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final FontTextView tvCarLevel;

  @NonNull
  public final FontTextView tvCarShow;

  /**
   * Typed as plain TextView, the one text field here not declared as FontTextView.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvLimitDesc;

  @NonNull
  public final FontTextView tvProgressDesc;

  @NonNull
  public final FontTextView tvProgressState;

  @NonNull
  public final FontTextView tvSelect;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvUserName;

  /**
   * Only stores its arguments without checking them, relying on bind having already rejected a
   * null for every view; many parameters share a type, so a swapped argument would still compile.
   */
  private HeaderGarageBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clHeaderMonth, @NonNull ConstraintLayout clHeaderTop,
      @NonNull ConstraintLayout clMine, @NonNull LinearLayout containerPrice,
      @NonNull FrameLayout flAvatar, @NonNull ModelTextureView glSurface,
      @NonNull ImageView ivAboutMore, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight, @NonNull RoundCornerImageView ivAvatar,
      @NonNull ImageView ivBgCarDivider, @NonNull ImageView ivCarIcon, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivFirstIcon, @NonNull ImageView ivHeaderBg,
      @NonNull ImageView ivShare, @NonNull ImageView ivSurfaceBackup, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPrice, @NonNull LinearLayout llTotalOwn,
      @NonNull LinearLayout modelLoading, @NonNull ProgressBar progress,
      @NonNull RoundCornerFrameLayout progressNextCar, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlProgress, @NonNull FontTextView tvCarLevel,
      @NonNull FontTextView tvCarShow, @NonNull TextView tvContent, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvLimitDesc, @NonNull FontTextView tvProgressDesc,
      @NonNull FontTextView tvProgressState, @NonNull FontTextView tvSelect,
      @NonNull FontTextView tvTitle, @NonNull FontTextView tvUserName) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clHeaderMonth = clHeaderMonth;
    this.clHeaderTop = clHeaderTop;
    this.clMine = clMine;
    this.containerPrice = containerPrice;
    this.flAvatar = flAvatar;
    this.glSurface = glSurface;
    this.ivAboutMore = ivAboutMore;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivAvatar = ivAvatar;
    this.ivBgCarDivider = ivBgCarDivider;
    this.ivCarIcon = ivCarIcon;
    this.ivDiamond = ivDiamond;
    this.ivEmpty = ivEmpty;
    this.ivFirstIcon = ivFirstIcon;
    this.ivHeaderBg = ivHeaderBg;
    this.ivShare = ivShare;
    this.ivSurfaceBackup = ivSurfaceBackup;
    this.llMore = llMore;
    this.llName = llName;
    this.llPrice = llPrice;
    this.llTotalOwn = llTotalOwn;
    this.modelLoading = modelLoading;
    this.progress = progress;
    this.progressNextCar = progressNextCar;
    this.rlPrice = rlPrice;
    this.rlProgress = rlProgress;
    this.tvCarLevel = tvCarLevel;
    this.tvCarShow = tvCarShow;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvLimitDesc = tvLimitDesc;
    this.tvProgressDesc = tvProgressDesc;
    this.tvProgressState = tvProgressState;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the view passed to bind, which is the inflated layout root and not the parent it may
   * have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so its layout_
   * attributes from the XML are dropped until the caller adds it to a container.
   */
  @NonNull
  public static HeaderGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false in every case so that parent only supplies layout params,
   * then adds the view itself when asked; that way the view passed to bind is the layout root
   * rather than the parent, which LayoutInflater returns when it attaches.
   */
  @NonNull
  public static HeaderGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_garage, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a header_garage tree: each required child is searched for below
   * it, and then the view itself is cast to RelativeLayout.
   */
  @NonNull
  public static HeaderGarageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block to the code after it, with id still
    // holding the ID that was not found. For example, if tv_desc is absent, id equals R.id.tv_desc
    // when the break runs, and the later message names that resource. Falling through to the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.cl_empty;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none has the ID; a view that has the ID but a different class fails
      // the cast at this assignment with ClassCastException rather than giving a null.
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_header_month;
      ConstraintLayout clHeaderMonth = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderMonth == null) {
        break missingId;
      }

      id = R.id.cl_header_top;
      ConstraintLayout clHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderTop == null) {
        break missingId;
      }

      id = R.id.cl_mine;
      ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.container_price;
      LinearLayout containerPrice = ViewBindings.findChildViewById(rootView, id);
      if (containerPrice == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.gl_surface;
      ModelTextureView glSurface = ViewBindings.findChildViewById(rootView, id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.iv_about_more;
      ImageView ivAboutMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutMore == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_car_divider;
      ImageView ivBgCarDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCarDivider == null) {
        break missingId;
      }

      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_first_icon;
      ImageView ivFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstIcon == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_surface_backup;
      ImageView ivSurfaceBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivSurfaceBackup == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_total_own;
      LinearLayout llTotalOwn = ViewBindings.findChildViewById(rootView, id);
      if (llTotalOwn == null) {
        break missingId;
      }

      id = R.id.model_loading;
      LinearLayout modelLoading = ViewBindings.findChildViewById(rootView, id);
      if (modelLoading == null) {
        break missingId;
      }

      // This lookup uses the platform ID android.R.id.progress, not one from the app's R class, so
      // the layout must declare the view as @android:id/progress.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one is camel case, so the layout must use exactly
      // progressNextCar for the lookup to match.
      id = R.id.progressNextCar;
      RoundCornerFrameLayout progressNextCar = ViewBindings.findChildViewById(rootView, id);
      if (progressNextCar == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_car_level;
      FontTextView tvCarLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLevel == null) {
        break missingId;
      }

      id = R.id.tv_car_show;
      FontTextView tvCarShow = ViewBindings.findChildViewById(rootView, id);
      if (tvCarShow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_limit_desc;
      FontTextView tvLimitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress_desc;
      FontTextView tvProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress_state;
      FontTextView tvProgressState = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressState == null) {
        break missingId;
      }

      id = R.id.tv_select;
      FontTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; control reaches the return only when this one also succeeds.
      id = R.id.tv_user_name;
      FontTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout, and the arguments must follow the constructor's
      // parameter order.
      return new HeaderGarageBinding((RelativeLayout) rootView, clEmpty, clHeaderMonth, clHeaderTop,
          clMine, containerPrice, flAvatar, glSurface, ivAboutMore, ivArrowLeft, ivArrowRight,
          ivAvatar, ivBgCarDivider, ivCarIcon, ivDiamond, ivEmpty, ivFirstIcon, ivHeaderBg, ivShare,
          ivSurfaceBackup, llMore, llName, llPrice, llTotalOwn, modelLoading, progress,
          progressNextCar, rlPrice, rlProgress, tvCarLevel, tvCarShow, tvContent, tvDesc,
          tvLimitDesc, tvProgressDesc, tvProgressState, tvSelect, tvTitle, tvUserName);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name; for example, a missing
    // tv_title produces a message ending in id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
