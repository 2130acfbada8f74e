/*
 * Binds item_welfare_vp_header: a RelativeLayout root holding an arrow image and a description
 * text view. Either inflate form ends in bind, which requires both children by id. If one is
 * absent, bind throws a NullPointerException naming the first missing id, so a returned binding
 * always has both fields set.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class ItemWelfareVpHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final FontTextView tvDesc;

  private ItemWelfareVpHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrowDown, @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareVpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareVpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so it happens once and only when attachToParent
    // is true, and parent must not be null then.
    View root = inflater.inflate(R.layout.item_welfare_vp_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareVpHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      // Setting id before each lookup is what lets the code after the block report whichever
      // lookup failed.
      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ItemWelfareVpHeaderBinding((RelativeLayout) rootView, ivArrowDown, tvDesc);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
