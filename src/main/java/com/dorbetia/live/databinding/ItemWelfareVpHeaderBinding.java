/*
 * Binds the item_welfare_vp_header layout: a RelativeLayout root with an arrow ImageView and a
 * FontTextView description. Both inflate methods end in bind, which requires both children and
 * throws with the first missing id. Every returned binding therefore has both fields set.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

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
    // Returns the RelativeLayout root that was passed to bind, typed as RelativeLayout rather than
    // plain View.
    return rootView;
  }

  @NonNull
  public static ItemWelfareVpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareVpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent instead of the new
    // view. When attachToParent is true, addView attaches the new view afterwards, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_welfare_vp_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareVpHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Only descendants of rootView are searched, so an id set on the root element itself does not
    // satisfy either lookup.
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemWelfareVpHeaderBinding((RelativeLayout) rootView, ivArrowDown, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
