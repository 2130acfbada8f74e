/*
 * Binds the dialog_change_gift_count layout. inflate builds a RelativeLayout root, and bind finds
 * its two required children: btn_confirm as a FontButton and edt_count as an AppCompatEditText.
 * bind returns them as final fields or throws a NullPointerException naming the first missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;

public final class DialogChangeGiftCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontButton btnConfirm;

  @NonNull
  public final AppCompatEditText edtCount;

  private DialogChangeGiftCountBinding(@NonNull RelativeLayout rootView,
      @NonNull FontButton btnConfirm, @NonNull AppCompatEditText edtCount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtCount = edtCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeGiftCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeGiftCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. A parent, when given,
    // supplies layout params, and it is added below only if asked.
    View root = inflater.inflate(R.layout.dialog_change_gift_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeGiftCountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      FontButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Checked after btn_confirm, so with both missing the message names btn_confirm and never
      // reaches edt_count.
      id = R.id.edt_count;
      AppCompatEditText edtCount = ViewBindings.findChildViewById(rootView, id);
      if (edtCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass.
      return new DialogChangeGiftCountBinding((RelativeLayout) rootView, btnConfirm, edtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
