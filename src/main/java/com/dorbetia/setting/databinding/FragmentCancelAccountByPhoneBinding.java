/*
 * Binds fragment_cancel_account_by_phone, a LinearLayout root holding a LiveDesignButton, a
 * FontTextView, two FontEditText inputs and an ImageView. The inflate overloads build that tree
 * and pass it to bind, which finds each of the five children by id in field order and throws,
 * naming the first one missing. Callers then work only through the public fields and getRoot.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.LiveDesignButton;
import com.dorbetia.setting.R;

public final class FragmentCancelAccountByPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveDesignButton btnConfirm;

  /**
   * Typed as FontTextView, so its text and click listeners come from the TextView and View APIs.
   */
  @NonNull
  public final FontTextView btnSendVerifyCode;

  @NonNull
  public final FontEditText inputPhoneNumber;

  /**
   * Both inputs share the FontEditText type, so only their order in the constructor call decides
   * which field gets which view.
   */
  @NonNull
  public final FontEditText inputVerifyCode;

  @NonNull
  public final ImageView ivPhoneNumberClear;

  private FragmentCancelAccountByPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LiveDesignButton btnConfirm, @NonNull FontTextView btnSendVerifyCode,
      @NonNull FontEditText inputPhoneNumber, @NonNull FontEditText inputVerifyCode,
      @NonNull ImageView ivPhoneNumberClear) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSendVerifyCode = btnSendVerifyCode;
    this.inputPhoneNumber = inputPhoneNumber;
    this.inputVerifyCode = inputVerifyCode;
    this.ivPhoneNumberClear = ivPhoneNumberClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelAccountByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelAccountByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so layout params come from parent if one is given;
    // attaching, when requested, is left to addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_account_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelAccountByPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id most recently looked up, so after a break the message names that view. For
    // example, if inputPhoneNumber is absent, the third lookup breaks and the message ends with
    // its resource name.
    missingId: {
      // Ids here mix snake_case (btn_confirm) and camelCase (btnSendVerifyCode); each R.id name
      // must match the layout's android:id exactly, and the resulting field names come out the
      // same either way.
      id = R.id.btn_confirm;
      LiveDesignButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSendVerifyCode;
      FontTextView btnSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.inputPhoneNumber;
      FontEditText inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputVerifyCode;
      FontEditText inputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVerifyCode == null) {
        break missingId;
      }

      id = R.id.ivPhoneNumberClear;
      ImageView ivPhoneNumberClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneNumberClear == null) {
        break missingId;
      }

      return new FragmentCancelAccountByPhoneBinding((LinearLayout) rootView, btnConfirm,
          btnSendVerifyCode, inputPhoneNumber, inputVerifyCode, ivPhoneNumberClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
