/*
 * Declares the typed view holder for the dialog_pay_notice_b layout. Each exposed child view is
 * kept in a public final field, and the current PayNotice item is kept in mItem. The concrete
 * subclass looks up the views, passes them to the constructor, and copies the item's title and
 * content into the text views when it rebinds. The inflate overloads build the view tree from that
 * layout, while the bind overloads attach to a tree already inflated from it. Overloads without a
 * component argument forward the library's default component.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.bean.payNoticeDialog.PayNotice;

/**
 * Only tvTitle and tvMessage receive item data in the subclass. The remaining views, including the
 * countdown text, gift list and readme scroll view, are exposed for callers to configure directly.
 */
public abstract class DialogPayNoticeBBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDealine;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNoticeReadme;

  @NonNull
  public final ImageView ivReadmeBack;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentChild;

  @NonNull
  public final LinearLayout layoutPayAlipay;

  @NonNull
  public final FrameLayout layoutPayAlipayWrapper;

  @NonNull
  public final LinearLayout layoutPayWechat;

  @NonNull
  public final FrameLayout layoutPayWechatWrapper;

  @NonNull
  public final NestedScrollView layoutReadme;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final FontTextView tvAlipay;

  @NonNull
  public final FontTextView tvCountDown;

  @NonNull
  public final FontTextView tvGiftPackageReadme;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvWechatPay;

  @Bindable
  protected PayNotice mItem;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are watched. The views are
   * stored in the same order as the fields are declared.
   */
  protected DialogPayNoticeBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivDealine, ImageView ivHeader, ImageView ivNoticeReadme,
      ImageView ivReadmeBack, RelativeLayout layoutContent, LinearLayout layoutContentChild,
      LinearLayout layoutPayAlipay, FrameLayout layoutPayAlipayWrapper,
      LinearLayout layoutPayWechat, FrameLayout layoutPayWechatWrapper,
      NestedScrollView layoutReadme, RecyclerView rvGifts, FontTextView tvAlipay,
      FontTextView tvCountDown, FontTextView tvGiftPackageReadme, FontTextView tvMessage,
      FontTextView tvTitle, FontTextView tvWechatPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivDealine = ivDealine;
    this.ivHeader = ivHeader;
    this.ivNoticeReadme = ivNoticeReadme;
    this.ivReadmeBack = ivReadmeBack;
    this.layoutContent = layoutContent;
    this.layoutContentChild = layoutContentChild;
    this.layoutPayAlipay = layoutPayAlipay;
    this.layoutPayAlipayWrapper = layoutPayAlipayWrapper;
    this.layoutPayWechat = layoutPayWechat;
    this.layoutPayWechatWrapper = layoutPayWechatWrapper;
    this.layoutReadme = layoutReadme;
    this.rvGifts = rvGifts;
    this.tvAlipay = tvAlipay;
    this.tvCountDown = tvCountDown;
    this.tvGiftPackageReadme = tvGiftPackageReadme;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvWechatPay = tvWechatPay;
  }

  /**
   * The subclass stores the item, flags it dirty and requests a rebind. The title and message
   * change only when that rebind executes.
   */
  public abstract void setItem(@Nullable PayNotice item);

  /**
   * Returns null until setItem has been called with a non-null item.
   */
  @Nullable
  public PayNotice getItem() {
    return mItem;
  }

  @NonNull
  public static DialogPayNoticeBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayNoticeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller decides where the inflated root
    // goes.
    return ViewDataBinding.<DialogPayNoticeBBinding>inflateInternal(inflater, R.layout.dialog_pay_notice_b, null, false, component);
  }

  @NonNull
  public static DialogPayNoticeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayNoticeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root during inflation, but the
    // binding still refers to the inflated layout.
    return ViewDataBinding.<DialogPayNoticeBBinding>inflateInternal(inflater, R.layout.dialog_pay_notice_b, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayNoticeBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayNoticeBBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the existing view tree, and the returned object
    // is cast to this type.
    return (DialogPayNoticeBBinding)bind(component, view, R.layout.dialog_pay_notice_b);
  }
}
