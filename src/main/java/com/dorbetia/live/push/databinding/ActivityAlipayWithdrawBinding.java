package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.push.widget.withdraw.WithdrawInputEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ActivityAlipayWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WithdrawInputEditText edtAlipayAccount;

  @NonNull
  public final FontEditText edtAlipayAccountFatherName;

  @NonNull
  public final WithdrawInputEditText edtAlipayAccountMyName;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvWithdrawMoney;

  private ActivityAlipayWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull WithdrawInputEditText edtAlipayAccount, @NonNull FontEditText edtAlipayAccountFatherName,
      @NonNull WithdrawInputEditText edtAlipayAccountMyName, @NonNull ProgressBar loading,
      @NonNull FontTextView tvConfirm, @NonNull FontTextView tvWithdrawMoney) {
    this.rootView = rootView;
    this.edtAlipayAccount = edtAlipayAccount;
    this.edtAlipayAccountFatherName = edtAlipayAccountFatherName;
    this.edtAlipayAccountMyName = edtAlipayAccountMyName;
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
  public static ActivityAlipayWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlipayWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alipay_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlipayWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_alipay_account;
      WithdrawInputEditText edtAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtAlipayAccount == null) {
        break missingId;
      }

      id = R.id.edt_alipay_account_father_name;
      FontEditText edtAlipayAccountFatherName = ViewBindings.findChildViewById(rootView, id);
      if (edtAlipayAccountFatherName == null) {
        break missingId;
      }

      id = R.id.edt_alipay_account_my_name;
      WithdrawInputEditText edtAlipayAccountMyName = ViewBindings.findChildViewById(rootView, id);
      if (edtAlipayAccountMyName == null) {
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

      return new ActivityAlipayWithdrawBinding((LinearLayout) rootView, edtAlipayAccount,
          edtAlipayAccountFatherName, edtAlipayAccountMyName, loading, tvConfirm, tvWithdrawMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
