/*
 * Binds the dialog_charge_limit_consume layout's single button and content text to final fields
 * under a LinearLayout root. inflate creates the tree and passes its root to bind. bind checks
 * bt_sure and then tv_content, and it builds the binding only when both are found.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class DialogChargeLimitConsumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btSure;

  @NonNull
  public final FontTextView tvContent;

  /**
   * Only bind calls this, and only with two views it has already found.
   */
  private DialogChargeLimitConsumeBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btSure, @NonNull FontTextView tvContent) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeLimitConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeLimitConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to the next step so that
    // the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_charge_limit_consume, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeLimitConsumeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so when both ids are absent the error names bt_sure.
      id = R.id.bt_sure;
      FontButton btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view has
      // another type.
      return new DialogChargeLimitConsumeBinding((LinearLayout) rootView, btSure, tvContent);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
