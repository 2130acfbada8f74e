/*
 * Declares the data-binding class for the dialog_pay_dialog_d layout, which holds its seventeen
 * child views and one bindable PayNotice item. Unlike the plain view bindings, inflating and
 * binding go through ViewDataBinding, which uses the layout id and an optional binding component
 * to produce the concrete subclass. Callers inflate or bind, then pass the item through setItem.
 * getItem reads mItem back and returns null until something stores a value there.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.bean.payNoticeDialog.PayNotice;

public abstract class DialogPayDialogDBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDealine;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPayAlipay;

  @NonNull
  public final FrameLayout layoutPayAlipayWrapper;

  @NonNull
  public final LinearLayout layoutPayWechat;

  @NonNull
  public final FrameLayout layoutPayWechatWrapper;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final FontTextView tvAlipay;

  @NonNull
  public final FontTextView tvCountDown;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvOriginalPrice;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvWechatPay;

  @Bindable
  protected PayNotice mItem;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and the view
   * arguments are stored as given.
   */
  protected DialogPayDialogDBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivDealine, ImageView ivGift, ImageView ivHeader,
      LinearLayout layoutContent, LinearLayout layoutPayAlipay, FrameLayout layoutPayAlipayWrapper,
      LinearLayout layoutPayWechat, FrameLayout layoutPayWechatWrapper, LinearLayout layoutReward,
      FontTextView tvAlipay, FontTextView tvCountDown, FontTextView tvMessage,
      FontTextView tvOriginalPrice, FontTextView tvPrice, FontTextView tvTitle,
      FontTextView tvWechatPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivDealine = ivDealine;
    this.ivGift = ivGift;
    this.ivHeader = ivHeader;
    this.layoutContent = layoutContent;
    this.layoutPayAlipay = layoutPayAlipay;
    this.layoutPayAlipayWrapper = layoutPayAlipayWrapper;
    this.layoutPayWechat = layoutPayWechat;
    this.layoutPayWechatWrapper = layoutPayWechatWrapper;
    this.layoutReward = layoutReward;
    this.tvAlipay = tvAlipay;
    this.tvCountDown = tvCountDown;
    this.tvMessage = tvMessage;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvWechatPay = tvWechatPay;
  }

  /**
   * Abstract, so its implementation comes from a concrete subclass of this class.
   */
  public abstract void setItem(@Nullable PayNotice item);

  @Nullable
  public PayNotice getItem() {
    return mItem;
  }

  @NonNull
  public static DialogPayDialogDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings above, attachToRoot is handed straight to the library's inflation,
    // so there is no separate addView step.
    return ViewDataBinding.<DialogPayDialogDBinding>inflateInternal(inflater, R.layout.dialog_pay_dialog_d, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayDialogDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<DialogPayDialogDBinding>inflateInternal(inflater, R.layout.dialog_pay_dialog_d, null, false, component);
  }

  @NonNull
  public static DialogPayDialogDBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogDBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind checks the view against dialog_pay_dialog_d and returns a
    // ViewDataBinding, which is why the result is cast to this type.
    return (DialogPayDialogDBinding)bind(component, view, R.layout.dialog_pay_dialog_d);
  }
}
