/*
 * Binds the dialog_live_park_car layout, a FrameLayout root with 25 required children, into one
 * holder with a public final field per child. inflate creates the tree and hands its root to bind.
 * bind looks up each child by id in a fixed order and stops at the first one absent, throwing with
 * that id's name. Only when all 25 are found does it call the private constructor, so a holder
 * never has a null field.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;
import com.dorbetia.million.widget.PathAnimView;
import com.dorbetia.million.widget.SlideFrameLayout;
import com.dorbetia.million.widget.coverflow.RecyclerCoverFlow;
import com.dorbetia.opengl3d.ModelTextureView;

public final class DialogLiveParkCarBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is not a public field of its own.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view kind with id bg_price satisfies the lookup.
   */
  @NonNull
  public final View bgPrice;

  @NonNull
  public final RecyclerCoverFlow coverFlow;

  @NonNull
  public final ModelTextureView glSurface;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarArrowLeft;

  @NonNull
  public final ImageView ivCarArrowRight;

  @NonNull
  public final ImageView ivCarName;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSurfaceBackup;

  @NonNull
  public final LinearLayout llPirce;

  @NonNull
  public final LinearLayout modelLoading;

  @NonNull
  public final PathAnimView pathDesc;

  @NonNull
  public final PathAnimView pathPrice;

  /**
   * Bound to the platform id android.R.id.progress, not to an id of this module.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SlideFrameLayout slfDesc;

  @NonNull
  public final SlideFrameLayout slfPrice;

  @NonNull
  public final FontTextView tvLantarex;

  @NonNull
  public final FontTextView tvBuy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvFirst;

  @NonNull
  public final FontTextView tvPriceDesc;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final ImageView viewRing;

  /**
   * Parameter order must match the argument list in bind exactly. Two neighbours of the same type,
   * such as ivCarArrowLeft and ivCarArrowRight, could be swapped without a compile error.
   */
  private DialogLiveParkCarBinding(@NonNull FrameLayout rootView, @NonNull View bgPrice,
      @NonNull RecyclerCoverFlow coverFlow, @NonNull ModelTextureView glSurface,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivCarArrowLeft,
      @NonNull ImageView ivCarArrowRight, @NonNull ImageView ivCarName, @NonNull ImageView ivFirst,
      @NonNull ImageView ivSurfaceBackup, @NonNull LinearLayout llPirce,
      @NonNull LinearLayout modelLoading, @NonNull PathAnimView pathDesc,
      @NonNull PathAnimView pathPrice, @NonNull ProgressBar progress,
      @NonNull SlideFrameLayout slfDesc, @NonNull SlideFrameLayout slfPrice,
      @NonNull FontTextView tvLantarex, @NonNull FontTextView tvBuy, @NonNull TextView tvContent,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvFirst,
      @NonNull FontTextView tvPriceDesc, @NonNull FontTextView tvTitle,
      @NonNull ImageView viewRing) {
    this.rootView = rootView;
    this.bgPrice = bgPrice;
    this.coverFlow = coverFlow;
    this.glSurface = glSurface;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCarArrowLeft = ivCarArrowLeft;
    this.ivCarArrowRight = ivCarArrowRight;
    this.ivCarName = ivCarName;
    this.ivFirst = ivFirst;
    this.ivSurfaceBackup = ivSurfaceBackup;
    this.llPirce = llPirce;
    this.modelLoading = modelLoading;
    this.pathDesc = pathDesc;
    this.pathPrice = pathPrice;
    this.progress = progress;
    this.slfDesc = slfDesc;
    this.slfPrice = slfPrice;
    this.tvLantarex = tvLantarex;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvFirst = tvFirst;
    this.tvPriceDesc = tvPriceDesc;
    this.tvTitle = tvTitle;
    this.viewRing = viewRing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveParkCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveParkCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. A true attachToParent with
    // a null parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_live_park_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveParkCarBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that the id left in place on a break is the one
      // that failed.
      id = R.id.bg_price;
      View bgPrice = ViewBindings.findChildViewById(rootView, id);
      if (bgPrice == null) {
        break missingId;
      }

      id = R.id.cover_flow;
      // findChildViewById returns its result as the declared type without a check. A view with
      // this id that is not a RecyclerCoverFlow throws ClassCastException on this assignment
      // rather than counting as missing.
      RecyclerCoverFlow coverFlow = ViewBindings.findChildViewById(rootView, id);
      if (coverFlow == null) {
        break missingId;
      }

      id = R.id.gl_surface;
      // Same rule for ModelTextureView: the view with id gl_surface must be that class or a
      // subclass.
      ModelTextureView glSurface = ViewBindings.findChildViewById(rootView, id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_car_arrow_left;
      ImageView ivCarArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCarArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_car_arrow_right;
      ImageView ivCarArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCarArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_car_name;
      ImageView ivCarName = ViewBindings.findChildViewById(rootView, id);
      if (ivCarName == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_surface_backup;
      ImageView ivSurfaceBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivSurfaceBackup == null) {
        break missingId;
      }

      // The id is ll_pirce, spelled as in the layout. Renaming the field alone does not change
      // what is looked up.
      id = R.id.ll_pirce;
      LinearLayout llPirce = ViewBindings.findChildViewById(rootView, id);
      if (llPirce == null) {
        break missingId;
      }

      id = R.id.model_loading;
      LinearLayout modelLoading = ViewBindings.findChildViewById(rootView, id);
      if (modelLoading == null) {
        break missingId;
      }

      id = R.id.path_desc;
      PathAnimView pathDesc = ViewBindings.findChildViewById(rootView, id);
      if (pathDesc == null) {
        break missingId;
      }

      id = R.id.path_price;
      PathAnimView pathPrice = ViewBindings.findChildViewById(rootView, id);
      if (pathPrice == null) {
        break missingId;
      }

      // Uses the framework id, so the layout must tag its ProgressBar with the platform's progress
      // id.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.slf_desc;
      SlideFrameLayout slfDesc = ViewBindings.findChildViewById(rootView, id);
      if (slfDesc == null) {
        break missingId;
      }

      id = R.id.slf_price;
      SlideFrameLayout slfPrice = ViewBindings.findChildViewById(rootView, id);
      if (slfPrice == null) {
        break missingId;
      }

      id = R.id.tv_lantarex;
      FontTextView tvLantarex = ViewBindings.findChildViewById(rootView, id);
      if (tvLantarex == null) {
        break missingId;
      }

      // Worked case: if the 18 lookups from bg_price to tv_lantarex succeed but tv_buy is absent,
      // the break leaves id equal to R.id.tv_buy. The message then names tv_buy, and the 7 later
      // ids are never checked.
      id = R.id.tv_buy;
      FontTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tv_content is the one text child typed as TextView, so any TextView subclass matches here,
      // while the other text lookups need FontTextView.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_first;
      FontTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      FontTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_ring;
      ImageView viewRing = ViewBindings.findChildViewById(rootView, id);
      if (viewRing == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass. A root of another type throws
      // ClassCastException here, even though every child was found.
      return new DialogLiveParkCarBinding((FrameLayout) rootView, bgPrice, coverFlow, glSurface,
          ivAvatar, ivBack, ivCarArrowLeft, ivCarArrowRight, ivCarName, ivFirst, ivSurfaceBackup,
          llPirce, modelLoading, pathDesc, pathPrice, progress, slfDesc, slfPrice, tvLantarex, tvBuy,
          tvContent, tvDesc, tvFirst, tvPriceDesc, tvTitle, viewRing);
    }
    // Runs only via a break. id then holds the first missing id, which getResourceName turns into
    // a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
