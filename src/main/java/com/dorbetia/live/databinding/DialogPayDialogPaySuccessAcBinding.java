/*
 * Declares the binding contract for the pay success layout: a FontTextView named tvContent and a
 * bindable PayNotice item whose setter is left to a concrete subclass. Each static inflate and
 * bind method passes R.layout.dialog_pay_dialog_pay_success_ac to either inflateInternal or the
 * three-argument bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component explicitly.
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
import com.dorbetia.live.bean.payNoticeDialog.PayNotice;

public abstract class DialogPayDialogPaySuccessAcBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView tvContent;

  @Bindable
  protected PayNotice mItem;

  protected DialogPayDialogPaySuccessAcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public abstract void setItem(@Nullable PayNotice item);

  @Nullable
  public PayNotice getItem() {
    return mItem;
  }

  @NonNull
  public static DialogPayDialogPaySuccessAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogPaySuccessAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPayDialogPaySuccessAcBinding>inflateInternal(inflater, R.layout.dialog_pay_dialog_pay_success_ac, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayDialogPaySuccessAcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogPaySuccessAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPayDialogPaySuccessAcBinding>inflateInternal(inflater, R.layout.dialog_pay_dialog_pay_success_ac, null, false, component);
  }

  public static DialogPayDialogPaySuccessAcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPayDialogPaySuccessAcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so that the binding created for the view is the one for this layout,
    // then casts it to this type.
    return (DialogPayDialogPaySuccessAcBinding)bind(component, view, R.layout.dialog_pay_dialog_pay_success_ac);
  }
}
