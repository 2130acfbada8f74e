package com.dorbetia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.login.R;

public final class ActivityLivePhoneCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackgroud;

  @NonNull
  public final ConstraintLayout clPhoneNum;

  @NonNull
  public final ConstraintLayout clVerifyCode;

  @NonNull
  public final FontEditText etPhone;

  @NonNull
  public final FontEditText etVerify;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearNum;

  @NonNull
  public final CardView layoutLogin;

  @NonNull
  public final FontTextView tvCountDown;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View vSpace;

  private ActivityLivePhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackgroud,
      @NonNull ConstraintLayout clPhoneNum, @NonNull ConstraintLayout clVerifyCode,
      @NonNull FontEditText etPhone, @NonNull FontEditText etVerify, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearNum, @NonNull CardView layoutLogin,
      @NonNull FontTextView tvCountDown, @NonNull FontTextView tvTitle, @NonNull View vSpace) {
    this.rootView = rootView;
    this.ivBackgroud = ivBackgroud;
    this.clPhoneNum = clPhoneNum;
    this.clVerifyCode = clVerifyCode;
    this.etPhone = etPhone;
    this.etVerify = etVerify;
    this.ivBack = ivBack;
    this.ivClearNum = ivClearNum;
    this.layoutLogin = layoutLogin;
    this.tvCountDown = tvCountDown;
    this.tvTitle = tvTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePhoneCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_backgroud;
      ImageView ivBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroud == null) {
        break missingId;
      }

      id = R.id.cl_phone_num;
      ConstraintLayout clPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNum == null) {
        break missingId;
      }

      id = R.id.cl_verify_code;
      ConstraintLayout clVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (clVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      FontEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify;
      FontEditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_num;
      ImageView ivClearNum = ViewBindings.findChildViewById(rootView, id);
      if (ivClearNum == null) {
        break missingId;
      }

      id = R.id.layout_login;
      CardView layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      FontTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new ActivityLivePhoneCodeBinding((LinearLayout) rootView, ivBackgroud, clPhoneNum, clVerifyCode,
          etPhone, etVerify, ivBack, ivClearNum, layoutLogin, tvCountDown, tvTitle, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
