package com.dorbetia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.login.R;

public final class LayoutAuthLoginConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackgroud;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llByVerifyCode;

  @NonNull
  public final FontTextView tvByVerifyCode;

  @NonNull
  public final FontTextView tvLastLogin;

  @NonNull
  public final View vSpace;

  private LayoutAuthLoginConfigBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackgroud, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llByVerifyCode, @NonNull FontTextView tvByVerifyCode,
      @NonNull FontTextView tvLastLogin, @NonNull View vSpace) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackgroud = ivBackgroud;
    this.ivWechat = ivWechat;
    this.llByVerifyCode = llByVerifyCode;
    this.tvByVerifyCode = tvByVerifyCode;
    this.tvLastLogin = tvLastLogin;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthLoginConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthLoginConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_auth_login_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthLoginConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_backgroud;
      ImageView ivBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroud == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_by_verify_code;
      LinearLayout llByVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llByVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_by_verify_code;
      FontTextView tvByVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvByVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      FontTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new LayoutAuthLoginConfigBinding((FrameLayout) rootView, ivBack, ivBackgroud, ivWechat,
          llByVerifyCode, tvByVerifyCode, tvLastLogin, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
