/*
 * Looks up nine named child views inside an inflated layout and holds them in final fields, with
 * the root, so callers can use them without repeated lookups. Control flows one way: either
 * inflate overload creates the view tree, then hands it to bind, which finds every child, rejects
 * the tree if any is absent and only then calls the private constructor. No state is shared
 * between instances, and nothing is reassigned after construction.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * Instances can only come from bind, so every public field refers to a view already confirmed to
 * exist inside the bound tree.
 */
public final class BoostSuccessLayoutBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout because bind casts the view it receives to that class before passing it
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bandTitleBgImg;

  @NonNull
  public final ImageView boostResultImg;

  @NonNull
  public final FontTextView checkTaskDetail;

  /**
   * A RelativeLayout nested inside the root, separate from rootView itself.
   */
  @NonNull
  public final RelativeLayout resultContainer;

  @NonNull
  public final FontTextView resultDesc;

  @NonNull
  public final ImageView resultLayoutLogo;

  @NonNull
  public final FontTextView resultNum;

  @NonNull
  public final FontTextView resultTitle;

  @NonNull
  public final ImageView successDecorate;

  /**
   * Private so that bind, which has already null-checked each view, is the only caller; the
   * arguments arrive in field declaration order.
   */
  private BoostSuccessLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bandTitleBgImg, @NonNull ImageView boostResultImg,
      @NonNull FontTextView checkTaskDetail, @NonNull RelativeLayout resultContainer,
      @NonNull FontTextView resultDesc, @NonNull ImageView resultLayoutLogo,
      @NonNull FontTextView resultNum, @NonNull FontTextView resultTitle,
      @NonNull ImageView successDecorate) {
    this.rootView = rootView;
    this.bandTitleBgImg = bandTitleBgImg;
    this.boostResultImg = boostResultImg;
    this.checkTaskDetail = checkTaskDetail;
    this.resultContainer = resultContainer;
    this.resultDesc = resultDesc;
    this.resultLayoutLogo = resultLayoutLogo;
    this.resultNum = resultNum;
    this.resultTitle = resultTitle;
    this.successDecorate = successDecorate;
  }

  /**
   * Returns the exact view given to bind; for the inflate overloads, that is the view the inflater
   * just created.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout from the given {@link LayoutInflater}.
   */
  @NonNull
  public static BoostSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the layout and optionally adds it to {@code parent}.
   */
  @NonNull
  public static BoostSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent, when given, only supplies layout
    // params for the root; attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.boost_success_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required child is missing the exception is thrown
    // after root has already been added to parent.
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of the layout.
   */
  @NonNull
  public static BoostSuccessLayoutBinding bind(@NonNull View rootView) {

    // Views are initialized here and we check if they're null to provide descriptive error
    // messages if they don't exist

    // bandTitleBgImg
    ImageView bandTitleBgImg = ViewBindings.findChildViewById(rootView, R.id.band_title_bg_img);
    // Checks run in field order and stop at the first absent view; getResourceName turns the
    // numeric id into a readable resource name for the message.
    if (bandTitleBgImg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.band_title_bg_img);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // boostResultImg
    ImageView boostResultImg = ViewBindings.findChildViewById(rootView, R.id.boost_result_img);
    if (boostResultImg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.boost_result_img);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // checkTaskDetail
    FontTextView checkTaskDetail = ViewBindings.findChildViewById(rootView, R.id.check_task_detail);
    if (checkTaskDetail == null) {
      String missingId = rootView.getResources().getResourceName(R.id.check_task_detail);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // resultContainer
    RelativeLayout resultContainer = ViewBindings.findChildViewById(rootView, R.id.result_container);
    if (resultContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.result_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // resultDesc
    FontTextView resultDesc = ViewBindings.findChildViewById(rootView, R.id.result_desc);
    if (resultDesc == null) {
      String missingId = rootView.getResources().getResourceName(R.id.result_desc);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // resultLayoutLogo
    ImageView resultLayoutLogo = ViewBindings.findChildViewById(rootView, R.id.result_layout_logo);
    if (resultLayoutLogo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.result_layout_logo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // resultNum
    FontTextView resultNum = ViewBindings.findChildViewById(rootView, R.id.result_num);
    if (resultNum == null) {
      String missingId = rootView.getResources().getResourceName(R.id.result_num);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // resultTitle
    FontTextView resultTitle = ViewBindings.findChildViewById(rootView, R.id.result_title);
    if (resultTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.result_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // successDecorate
    ImageView successDecorate = ViewBindings.findChildViewById(rootView, R.id.success_decorate);
    if (successDecorate == null) {
      String missingId = rootView.getResources().getResourceName(R.id.success_decorate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the bound view itself to be a RelativeLayout; any other type fails here
    // with ClassCastException, after all nine lookups have passed.
    return new BoostSuccessLayoutBinding((RelativeLayout) rootView, bandTitleBgImg, boostResultImg,
        checkTaskDetail, resultContainer, resultDesc, resultLayoutLogo, resultNum, resultTitle,
        successDecorate);
  }
}
