/*
 * Finds five child views of the install-tip layout by id and wraps them with the LinearLayout root
 * in one holder whose fields are all final. inflate always inflates without attaching, adds the
 * root to the parent itself when asked, and then hands the view to bind. bind checks each id in
 * turn and stops at the first view it cannot find. It turns that id into its resource name for the
 * error message.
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

public final class DialogPayInstallTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvOk;

  @NonNull
  public final FontTextView tvScanToPay;

  private DialogPayInstallTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llQrCode, @NonNull FontTextView tvContent, @NonNull FontTextView tvOk,
      @NonNull FontTextView tvScanToPay) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llQrCode = llQrCode;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvScanToPay = tvScanToPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayInstallTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayInstallTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the inflater build layout params, and
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_pay_install_tip, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayInstallTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Any break out of this labeled block skips the return and reaches the error path, with id
    // still holding the view that failed.
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_qr_code;
      LinearLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llQrCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      FontTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_scan_to_pay;
      FontTextView tvScanToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToPay == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout.
      return new DialogPayInstallTipBinding((LinearLayout) rootView, ivQrCode, llQrCode, tvContent,
          tvOk, tvScanToPay);
    }
    // getResourceName gives the id in the package:type/entry form, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
