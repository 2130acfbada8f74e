/*
 * Binds item_fans_club_task, a ConstraintLayout root with an ImageView, the FrameLayout
 * layoutStatus and four FontTextViews. Callers use inflate to create and bind in one step, or bind
 * to wrap an existing tree. Both produce a binding only when all six children are found; otherwise
 * a NullPointerException names the first missing one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemFansClubTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The layout element with id layout_status must be a FrameLayout or a subclass, or the lookup's
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutStatus;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvStatus;

  @NonNull
  public final FontTextView tvValue;

  private ItemFansClubTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FrameLayout layoutStatus, @NonNull FontTextView tvDesc, @NonNull FontTextView tvName,
      @NonNull FontTextView tvStatus, @NonNull FontTextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutStatus = layoutStatus;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansClubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are not applied by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansClubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fans_club_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansClubTaskBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the error. If iv_icon and tv_value were both missing, id would
    // still be iv_icon at the break, because the first failure leaves the block.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_status;
      FrameLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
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

      id = R.id.tv_status;
      FontTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_value;
      FontTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, which upholds the @NonNull
      // contract of each field.
      return new ItemFansClubTaskBinding((ConstraintLayout) rootView, ivIcon, layoutStatus, tvDesc,
          tvName, tvStatus, tvValue);
    }
    // The name is resolved only on failure, so the successful path does no lookup by resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
