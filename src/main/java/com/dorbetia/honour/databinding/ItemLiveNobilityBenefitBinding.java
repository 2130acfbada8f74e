/*
 * Holds typed references to the views of the item_live_nobility_benefit layout: a LinearLayout
 * root with an ImageView and a FontTextView inside it. The inflate overloads build that layout,
 * add it to a parent if asked, and pass the root to bind. bind looks up each child by id and
 * throws if one is absent, so any binding it returns has all three views set.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveNobilityBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final FontTextView tvBenefit;

  /**
   * Private, so instances come only from bind, which has already checked that both child views are
   * non-null.
   */
  private ItemLiveNobilityBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBenefit, @NonNull FontTextView tvBenefit) {
    this.rootView = rootView;
    this.ivBenefit = ivBenefit;
    this.tvBenefit = tvBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveNobilityBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveNobilityBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the parent's layout params are generated
    // but adding is left to the addView below. With attachToParent true and a null parent, that
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_live_nobility_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveNobilityBenefitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_benefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      FontTextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new ItemLiveNobilityBenefitBinding((LinearLayout) rootView, ivBenefit, tvBenefit);
    }
    // Turns the failing numeric id into its readable resource name for the message. For example,
    // if only the text view is absent, the message names tv_benefit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
