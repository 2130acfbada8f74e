package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ActivityWechatWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddAccount;

  @NonNull
  public final LinearLayout layoutAddAccount;

  @NonNull
  public final LinearLayout layoutWechatAccount;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvWithdrawMoney;

  private ActivityWechatWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddAccount, @NonNull LinearLayout layoutAddAccount,
      @NonNull LinearLayout layoutWechatAccount, @NonNull ProgressBar loading,
      @NonNull FontTextView tvConfirm, @NonNull FontTextView tvWithdrawMoney) {
    this.rootView = rootView;
    this.ivAddAccount = ivAddAccount;
    this.layoutAddAccount = layoutAddAccount;
    this.layoutWechatAccount = layoutWechatAccount;
    this.loading = loading;
    this.tvConfirm = tvConfirm;
    this.tvWithdrawMoney = tvWithdrawMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wechat_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add_account;
      ImageView ivAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAccount == null) {
        break missingId;
      }

      id = R.id.layout_add_account;
      LinearLayout layoutAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddAccount == null) {
        break missingId;
      }

      id = R.id.layout_wechat_account;
      LinearLayout layoutWechatAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatAccount == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      FontTextView tvWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMoney == null) {
        break missingId;
      }

      return new ActivityWechatWithdrawBinding((LinearLayout) rootView, ivAddAccount,
          layoutAddAccount, layoutWechatAccount, loading, tvConfirm, tvWithdrawMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
