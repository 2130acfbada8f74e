/*
 * Exposes the image view and text view of the item_live_nobility_benefit layout, whose root is a
 * LinearLayout. Inflation always ends in bind, which finds iv_benefit and then tv_benefit. The
 * binding is built only when both exist; otherwise bind throws a NullPointerException naming the
 * missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveNobilityBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final FontTextView tvBenefit;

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
    // The inflater is never allowed to attach, so root is the layout's LinearLayout rather than
    // the parent; the flag controls attaching separately below.
    View root = inflater.inflate(R.layout.item_live_nobility_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after a break it names the view that was not found.
   * Example: a layout lacking tv_benefit fails with a message naming tv_benefit.
   */
  @NonNull
  public static ItemLiveNobilityBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_benefit;
      ImageView ivBenefit = (ImageView) rootView.findViewById(id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      FontTextView tvBenefit = (FontTextView) rootView.findViewById(id);
      if (tvBenefit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups, so a root of another type throws
      // ClassCastException here.
      return new ItemLiveNobilityBenefitBinding((LinearLayout) rootView, ivBenefit, tvBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
