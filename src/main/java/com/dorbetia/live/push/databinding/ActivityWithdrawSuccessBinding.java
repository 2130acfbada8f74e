package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ActivityWithdrawSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView actualAmount;

  @NonNull
  public final FontTextView alActualAmount;

  @NonNull
  public final FontTextView alTvTaxAmount;

  @NonNull
  public final LinearLayout layoutAlipay;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final FontTextView tvAlipayAccount;

  @NonNull
  public final FontTextView tvAlipayMoney;

  @NonNull
  public final FontTextView tvAlipayName;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvTaxAmount;

  @NonNull
  public final FontTextView tvWechatMoney;

  @NonNull
  public final FontTextView tvWechatName;

  private ActivityWithdrawSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView actualAmount, @NonNull FontTextView alActualAmount,
      @NonNull FontTextView alTvTaxAmount, @NonNull LinearLayout layoutAlipay,
      @NonNull LinearLayout layoutWechat, @NonNull FontTextView tvAlipayAccount,
      @NonNull FontTextView tvAlipayMoney, @NonNull FontTextView tvAlipayName,
      @NonNull FontTextView tvConfirm, @NonNull FontTextView tvTaxAmount,
      @NonNull FontTextView tvWechatMoney, @NonNull FontTextView tvWechatName) {
    this.rootView = rootView;
    this.actualAmount = actualAmount;
    this.alActualAmount = alActualAmount;
    this.alTvTaxAmount = alTvTaxAmount;
    this.layoutAlipay = layoutAlipay;
    this.layoutWechat = layoutWechat;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvAlipayMoney = tvAlipayMoney;
    this.tvAlipayName = tvAlipayName;
    this.tvConfirm = tvConfirm;
    this.tvTaxAmount = tvTaxAmount;
    this.tvWechatMoney = tvWechatMoney;
    this.tvWechatName = tvWechatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdraw_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actual_amount;
      FontTextView actualAmount = ViewBindings.findChildViewById(rootView, id);
      if (actualAmount == null) {
        break missingId;
      }

      id = R.id.al_actual_amount;
      FontTextView alActualAmount = ViewBindings.findChildViewById(rootView, id);
      if (alActualAmount == null) {
        break missingId;
      }

      id = R.id.al_tv_tax_amount;
      FontTextView alTvTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (alTvTaxAmount == null) {
        break missingId;
      }

      id = R.id.layout_alipay;
      LinearLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlipay == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tv_alipay_account;
      FontTextView tvAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.tv_alipay_money;
      FontTextView tvAlipayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayMoney == null) {
        break missingId;
      }

      id = R.id.tv_alipay_name;
      FontTextView tvAlipayName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tax_amount;
      FontTextView tvTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_wechat_money;
      FontTextView tvWechatMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatMoney == null) {
        break missingId;
      }

      id = R.id.tv_wechat_name;
      FontTextView tvWechatName = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatName == null) {
        break missingId;
      }

      return new ActivityWithdrawSuccessBinding((LinearLayout) rootView, actualAmount,
          alActualAmount, alTvTaxAmount, layoutAlipay, layoutWechat, tvAlipayAccount, tvAlipayMoney,
          tvAlipayName, tvConfirm, tvTaxAmount, tvWechatMoney, tvWechatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
