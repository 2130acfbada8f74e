/*
 * Binds item_welfare_vp_footer, a RelativeLayout root with two required text views, tvTip1 and
 * tvTip2. The inflate overloads create the view and pass it to bind. bind looks up tv_tip1 and
 * then tv_tip2 under the root, and either builds the instance or throws naming the first missing
 * id.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class ItemWelfareVpFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView tvTip1;

  @NonNull
  public final FontTextView tvTip2;

  private ItemWelfareVpFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView tvTip1, @NonNull FontTextView tvTip2) {
    this.rootView = rootView;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareVpFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareVpFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching, and the addView below attaches only when
    // attachToParent is set, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.item_welfare_vp_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareVpFooterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_tip1;
      FontTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        // If tv_tip1 is missing, tv_tip2 is never looked up and the message names tv_tip1.
        break missingId;
      }

      id = R.id.tv_tip2;
      FontTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // rootView has to be a RelativeLayout for this cast to pass.
      return new ItemWelfareVpFooterBinding((RelativeLayout) rootView, tvTip1, tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
