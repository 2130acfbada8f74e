package com.dorbetia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.login.R;
import com.dorbetia.login.widget.LoginPolicyView;

public final class ActivityLiveWechatLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackgroud;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoginPolicyView layoutPolicy;

  @NonNull
  public final CardView phoneLogin;

  @NonNull
  public final FontTextView tvLastPhotoLogin;

  @NonNull
  public final FontTextView tvLastWechatLogin;

  @NonNull
  public final CardView wechatLogin;

  private ActivityLiveWechatLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackgroud, @NonNull ImageView ivClose,
      @NonNull LoginPolicyView layoutPolicy, @NonNull CardView phoneLogin,
      @NonNull FontTextView tvLastPhotoLogin, @NonNull FontTextView tvLastWechatLogin,
      @NonNull CardView wechatLogin) {
    this.rootView = rootView;
    this.ivBackgroud = ivBackgroud;
    this.ivClose = ivClose;
    this.layoutPolicy = layoutPolicy;
    this.phoneLogin = phoneLogin;
    this.tvLastPhotoLogin = tvLastPhotoLogin;
    this.tvLastWechatLogin = tvLastWechatLogin;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveWechatLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_backgroud;
      ImageView ivBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroud == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_policy;
      LoginPolicyView layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.phone_login;
      CardView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_last_photo_login;
      FontTextView tvLastPhotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPhotoLogin == null) {
        break missingId;
      }

      id = R.id.tv_last_wechat_login;
      FontTextView tvLastWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWechatLogin == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      CardView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      return new ActivityLiveWechatLoginBinding((FrameLayout) rootView, ivBackgroud, ivClose,
          layoutPolicy, phoneLogin, tvLastPhotoLogin, tvLastWechatLogin, wechatLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
