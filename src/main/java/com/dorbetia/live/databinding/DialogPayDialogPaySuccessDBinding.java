/*
 * Declares the typed holder for the dialog_pay_dialog_pay_success_d layout: an image, two
 * containers, a cancel label, an OK button and a title, plus a bindable PayNotice item. The static
 * inflate and bind overloads fill in the default component when none is given. They all pass that
 * layout id to the data binding library, which builds the matching implementation. setItem is left
 * to the implementation, and getItem returns whatever it last stored.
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
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.bean.payNoticeDialog.PayNotice;

public abstract class DialogPayDialogPaySuccessDBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final LiveButton tvOk;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Bindable, so listeners hear of changes through its property id. In the code shown it is
   * written only by the subclass's setItem.
   */
  @Bindable
  protected PayNotice mItem;

  /**
   * Subclasses must pass the views in exactly this parameter order, taken from their bindings
   * array.
   */
  protected DialogPayDialogPaySuccessDBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGift, FrameLayout layoutClose, LinearLayout layoutContent,
      FontTextView tvCancel, LiveButton tvOk, FontTextView tvTitle) {
    // The base class keeps one observer slot per local field; this count sets how many.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Expected to store the item, flag it dirty and schedule a rebind. Null is allowed.
   */
  public abstract void setItem(@Nullable PayNotice item);

  @Nullable
  public PayNotice getItem() {
    return mItem;
  }

  @NonNull
  public static DialogPayDialogPaySuccessDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form that supplies the default binding component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogPaySuccessDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding, with the layout id
    // choosing the binding type.
    return ViewDataBinding.<DialogPayDialogPaySuccessDBinding>inflateInternal(inflater, R.layout.dialog_pay_dialog_pay_success_d, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayDialogPaySuccessDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogPaySuccessDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout params come from whoever adds it later.
    return ViewDataBinding.<DialogPayDialogPaySuccessDBinding>inflateInternal(inflater, R.layout.dialog_pay_dialog_pay_success_d, null, false, component);
  }

  @NonNull
  public static DialogPayDialogPaySuccessDBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogPaySuccessDBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only views inflated from dialog_pay_dialog_pay_success_d match the binding type this cast
    // expects.
    return (DialogPayDialogPaySuccessDBinding)bind(component, view, R.layout.dialog_pay_dialog_pay_success_d);
  }
}
