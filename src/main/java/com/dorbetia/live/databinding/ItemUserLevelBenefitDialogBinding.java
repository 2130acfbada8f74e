/*
 * Binds the item_user_level_benefit_dialog row, an image and a text view under a LinearLayout
 * root. It follows the same path as the other row bindings: inflate produces the root, and bind
 * looks up iv_benefit and then tv_benefit. bind returns an instance only if both are found and
 * otherwise throws a NullPointerException naming the missing id.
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

public final class ItemUserLevelBenefitDialogBinding implements ViewBinding {
  /**
   * Root view as passed to bind; it must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final FontTextView tvBenefit;

  private ItemUserLevelBenefitDialogBinding(@NonNull LinearLayout rootView,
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
  public static ItemUserLevelBenefitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLevelBenefitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attachment is left to the flag check, so
    // attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.item_user_level_benefit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLevelBenefitDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is assigned before each lookup; if iv_benefit is missing, the break happens on the first
    // check with id equal to R.id.iv_benefit and tv_benefit is never looked up.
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

      // Constructing here is reached only after both lookups returned non-null views.
      return new ItemUserLevelBenefitDialogBinding((LinearLayout) rootView, ivBenefit, tvBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
