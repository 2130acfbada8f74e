/*
 * Binds the item_streamer_level_benefit row: an icon, a benefit label and a description under a
 * LinearLayout root. Inflation and external binding both end in bind, which finds the three
 * children in a fixed order. bind creates the instance only when every one is present and
 * otherwise throws a NullPointerException carrying the first missing id's resource name.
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

public final class ItemStreamerLevelBenefitBinding implements ViewBinding {
  /**
   * The row's root as received by bind; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final FontTextView tvBenefit;

  @NonNull
  public final FontTextView tvDesc;

  private ItemStreamerLevelBenefitBinding(@NonNull LinearLayout rootView,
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
  public static ItemStreamerLevelBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerLevelBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root joins the parent solely through the
    // addView call, and only when the flag is true.
    View root = inflater.inflate(R.layout.item_streamer_level_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamerLevelBenefitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The id variable tracks the lookup in progress, so on a break it identifies the child that is
    // missing; if only tv_benefit is absent, id is R.id.tv_benefit when control reaches the throw.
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

      // All three lookups succeeded by this point, and the root is cast to LinearLayout.
      return new ItemStreamerLevelBenefitBinding((LinearLayout) rootView, ivBenefit, tvBenefit,
          tvDesc);
    }
    // The resource name is used instead of the raw integer so the error text identifies the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
