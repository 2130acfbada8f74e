/*
 * Declares the data-binding class for the item_pay_notice_dialog_a_diamon layout, exposing two
 * text views and a bindable Diamond item. Its static inflate and bind methods all go through
 * ViewDataBinding with that layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * The concrete subclass supplies setItem, and getItem returns whatever mItem holds.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.bean.payNoticeDialog.Diamond;

public abstract class ItemPayNoticeDialogADiamonBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView tvCount;

  @NonNull
  public final FontTextView tvPrice;

  @Bindable
  protected Diamond mItem;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the two text views are stored as
   * given, with no null check here.
   */
  protected ItemPayNoticeDialogADiamonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView tvCount, FontTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
  }

  /**
   * Abstract: the concrete binding subclass decides how the item reaches the views.
   */
  public abstract void setItem(@Nullable Diamond item);

  @Nullable
  public Diamond getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPayNoticeDialogADiamonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayNoticeDialogADiamonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout and binds it, with the attach decision passed
    // through unchanged.
    return ViewDataBinding.<ItemPayNoticeDialogADiamonBinding>inflateInternal(inflater, R.layout.item_pay_notice_dialog_a_diamon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayNoticeDialogADiamonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayNoticeDialogADiamonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching.
    return ViewDataBinding.<ItemPayNoticeDialogADiamonBinding>inflateInternal(inflater, R.layout.item_pay_notice_dialog_a_diamon, null, false, component);
  }

  @NonNull
  public static ItemPayNoticeDialogADiamonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayNoticeDialogADiamonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for this layout id.
    return (ItemPayNoticeDialogADiamonBinding)bind(component, view, R.layout.item_pay_notice_dialog_a_diamon);
  }
}
