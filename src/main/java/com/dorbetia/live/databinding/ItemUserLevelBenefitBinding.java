/*
 * Binds the item_user_level_benefit row: an image and a text view under a LinearLayout root.
 * Inflating or binding an existing view both run bind. bind looks up iv_benefit and then
 * tv_benefit and constructs the instance only when both are present. When one is missing, it
 * throws a NullPointerException whose message carries that id's resource name.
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

public final class ItemUserLevelBenefitBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final FontTextView tvBenefit;

  private ItemUserLevelBenefitBinding(@NonNull LinearLayout rootView,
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
  public static ItemUserLevelBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLevelBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout params; the root is added to the
    // parent solely through addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_user_level_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLevelBenefitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup records its id first, so if iv_benefit is present and tv_benefit is not, the
    // throw below names tv_benefit.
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

      // Both children were found, so the fields are all non-null.
      return new ItemUserLevelBenefitBinding((LinearLayout) rootView, ivBenefit, tvBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
