/*
 * Holds the views of one item_streamer_fans_club_benefit row: an icon and two text views under a
 * LinearLayout root. Either inflate overload hands the inflated root to bind. bind looks up the
 * three children in order and builds the instance only if all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemStreamerFansClubBenefitBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout there; getRoot returns this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final FontTextView tvBenefit;

  @NonNull
  public final FontTextView tvDesc;

  private ItemStreamerFansClubBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBenefit, @NonNull FontTextView tvBenefit,
      @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.ivBenefit = ivBenefit;
    this.tvBenefit = tvBenefit;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamerFansClubBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerFansClubBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent-derived layout params on the
    // root, and attaching is left to the flag check below, which needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.item_streamer_fans_club_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamerFansClubBenefitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup first stores its id, so a break carries the failing id out; with iv_benefit and
    // tv_benefit present but tv_desc absent, id ends as R.id.tv_desc.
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

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Only reached once all three views were found, so the constructor never receives null.
      return new ItemStreamerFansClubBenefitBinding((LinearLayout) rootView, ivBenefit, tvBenefit,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
