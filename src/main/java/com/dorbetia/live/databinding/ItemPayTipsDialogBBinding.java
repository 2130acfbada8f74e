package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.bean.payNoticeDialog.GiftPackageInfo;

/**
 * Data-binding class for item_pay_tips_dialog_b. setItem is implemented in the subclass, which puts
 * the item's two texts and their colour into the layout's text views.
 */
public abstract class ItemPayTipsDialogBBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llRoot;

  @Bindable
  protected GiftPackageInfo mItem;

  protected ItemPayTipsDialogBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.llRoot = llRoot;
  }

  public abstract void setItem(@Nullable GiftPackageInfo item);

  @Nullable
  public GiftPackageInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPayTipsDialogBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayTipsDialogBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayTipsDialogBBinding>inflateInternal(inflater, R.layout.item_pay_tips_dialog_b, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayTipsDialogBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayTipsDialogBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPayTipsDialogBBinding>inflateInternal(inflater, R.layout.item_pay_tips_dialog_b, null, false, component);
  }

  @NonNull
  public static ItemPayTipsDialogBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayTipsDialogBBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPayTipsDialogBBinding)bind(component, view, R.layout.item_pay_tips_dialog_b);
  }
}
