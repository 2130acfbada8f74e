/*
 * Wraps the dialog_user_benefit_info layout so callers can reach its views through typed fields
 * instead of repeated lookups. The two inflate methods build the view tree and pass its root to
 * bind. bind looks up each required child by id and stops at the first one that is missing; if all
 * nine are found, it builds the holder. Every field is final and set once in the private
 * constructor, so a binding always refers to the one tree it was built from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.gridPage.GridPagerView;

public final class DialogUserBenefitInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final GridPagerView gridPagerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTop;

  /**
   * Holds the view found under R.id.layout, so this field name does not match its id.
   */
  @NonNull
  public final LinearLayout layout_3;

  @NonNull
  public final RecyclerView rvFortune;

  @NonNull
  public final ConstraintLayout toolbar1;

  @NonNull
  public final FontTextView toolbarTitle;

  @NonNull
  public final FontTextView tvFortune;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned a view; that is why each field can be marked NonNull.
   */
  private DialogUserBenefitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator circleIndicator, @NonNull GridPagerView gridPagerView,
      @NonNull ImageView ivBack, @NonNull ImageView ivTop, @NonNull LinearLayout layout_3,
      @NonNull RecyclerView rvFortune, @NonNull ConstraintLayout toolbar1,
      @NonNull FontTextView toolbarTitle, @NonNull FontTextView tvFortune) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.gridPagerView = gridPagerView;
    this.ivBack = ivBack;
    this.ivTop = ivTop;
    this.layout_3 = layout_3;
    this.rvFortune = rvFortune;
    this.toolbar1 = toolbar1;
    this.toolbarTitle = toolbarTitle;
    this.tvFortune = tvFortune;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, which is what gets added to a window or parent; every named
    // field is a view found inside this tree.
    return rootView;
  }

  @NonNull
  public static DialogUserBenefitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserBenefitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout's own root rather than parent, which bind needs;
    // parent, when given, still supplies layout params. If attachToParent is true, parent must not
    // be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_user_benefit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserBenefitInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that was
    // not found. For example, if iv_back and everything before it resolve but iv_top does not, the
    // loop breaks with id equal to R.id.iv_top, and the code after the block reports that name.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.rv_fortune;
      RecyclerView rvFortune = ViewBindings.findChildViewById(rootView, id);
      if (rvFortune == null) {
        break missingId;
      }

      id = R.id.toolbar_1;
      ConstraintLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_fortune;
      FontTextView tvFortune = ViewBindings.findChildViewById(rootView, id);
      if (tvFortune == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogUserBenefitInfoBinding((ConstraintLayout) rootView, circleIndicator,
          gridPagerView, ivBack, ivTop, layout3, rvFortune, toolbar1, toolbarTitle, tvFortune);
    }
    // getResourceName gives the full package:type/entry form, so the message names exactly which
    // id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
