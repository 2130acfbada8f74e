/*
 * Holds the views of item_welfare_vp: a ConstraintLayout root with an icon image and three text
 * views for description, name and price. An instance comes only from bind, which is reached
 * directly or through the inflate overloads. bind returns only after all four children are found
 * by id, so none of the public fields is null. When a child is absent, the exception names the
 * first missing id in the order icon, description, name, price.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class ItemWelfareVpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvPrice;

  private ItemWelfareVpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvName, @NonNull FontTextView tvPrice) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the view is added at most once, by the addView below, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_welfare_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareVpBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById searches only the views under rootView, so a view with this id elsewhere
      // in the window does not count.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw.
      return new ItemWelfareVpBinding((ConstraintLayout) rootView, ivIcon, tvDesc, tvName, tvPrice);
    }
    // id still holds the id that was just looked up and missed, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
