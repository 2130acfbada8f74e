/*
 * Binds the item_welfare_vp_footer layout: a RelativeLayout root with two FontTextView fields.
 * inflate creates the tree and defers to bind. bind returns a binding only when both children are
 * found by id, and otherwise throws naming the missing one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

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
    // Shortcut for inflate(inflater, null, false); the returned root has no parent and no layout
    // parameters taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareVpFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welfare_vp_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareVpFooterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // If neither tv_tip1 nor tv_tip2 exists, the block is left at the first check with id still
    // set to R.id.tv_tip1, and tv_tip2 is never searched for.
    missingId: {
      id = R.id.tv_tip1;
      FontTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      FontTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout.
      return new ItemWelfareVpFooterBinding((RelativeLayout) rootView, tvTip1, tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
