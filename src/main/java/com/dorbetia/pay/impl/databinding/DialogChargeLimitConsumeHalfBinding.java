/*
 * Binds the dialog_charge_limit_consume_half layout's send-code button, its phone and code input
 * fields, and its cancel and content texts to final fields under a LinearLayout root. inflate
 * builds the view tree and passes the root to bind. bind looks up five ids in a fixed order and
 * either returns a binding holding all five views or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class DialogChargeLimitConsumeHalfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btSendCode;

  /**
   * A plain EditText, unlike the other font widgets here; bind takes the et_code view as this
   * type, so the view under that id must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final FontTextView tvContent;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private DialogChargeLimitConsumeHalfBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btSendCode, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull FontTextView tvCancel, @NonNull FontTextView tvContent) {
    this.rootView = rootView;
    this.btSendCode = btSendCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeLimitConsumeHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeLimitConsumeHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the dialog's own root, which bind
    // needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_charge_limit_consume_half, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeLimitConsumeHalfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order sets which id the error reports: if et_phone and tv_cancel are both
      // missing, only et_phone is named.
      id = R.id.bt_send_code;
      FontButton btSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btSendCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a root of the
      // wrong type is reported as ClassCastException rather than as a missing view.
      return new DialogChargeLimitConsumeHalfBinding((LinearLayout) rootView, btSendCode, etCode,
          etPhone, tvCancel, tvContent);
    }
    // id holds the last lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
