/*
 * Abstract data binding for dialog_live_push_gift_setting. It exposes the gift setting container,
 * the back button, the title and the icon frame, and it declares no bindable variables. Its static
 * inflate and bind overloads all call ViewDataBinding.inflateInternal or bind with this layout id.
 * The overloads that take no component argument use DataBindingUtil.getDefaultComponent().
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public abstract class DialogLivePushGiftSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout arGiftLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FontTextView diableArGiftTitle;

  @NonNull
  public final FrameLayout selectArGiftIcon;

  protected DialogLivePushGiftSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout arGiftLayout, ImageView backBtn,
      FontTextView diableArGiftTitle, FrameLayout selectArGiftIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arGiftLayout = arGiftLayout;
    this.backBtn = backBtn;
    this.diableArGiftTitle = diableArGiftTitle;
    this.selectArGiftIcon = selectArGiftIcon;
  }

  @NonNull
  public static DialogLivePushGiftSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLivePushGiftSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and the attach flag go straight to inflation, so a non-null root also supplies
    // layout params for the inflated view.
    return ViewDataBinding.<DialogLivePushGiftSettingBinding>inflateInternal(inflater, R.layout.dialog_live_push_gift_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLivePushGiftSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLivePushGiftSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false leaves the inflated root without parent layout params,
    // so the caller must add it to a container.
    return ViewDataBinding.<DialogLivePushGiftSettingBinding>inflateInternal(inflater, R.layout.dialog_live_push_gift_setting, null, false, component);
  }

  public static DialogLivePushGiftSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLivePushGiftSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses the dialog_live_push_gift_setting layout id, so the view is expected to be
    // the root of that layout, and the result is cast to this type.
    return (DialogLivePushGiftSettingBinding)bind(component, view, R.layout.dialog_live_push_gift_setting);
  }
}
