/*
 * Declares the data-binding contract for the dialog_gift_desc layout, with seven public view
 * fields covering the gift icon, name, description, time row and preview control. The class is
 * abstract and stores whatever views its subclass constructor passes in. The static inflate and
 * bind methods hand the layout ID to the ViewDataBinding helpers, which select the concrete
 * binding. Both overloads without a component fill in DataBindingUtil's default component.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public abstract class DialogGiftDescBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView giftDescTv;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final FontTextView giftNameTv;

  @NonNull
  public final LinearLayout giftTimeLayout;

  @NonNull
  public final FontTextView giftTimeTv;

  @NonNull
  public final FontTextView previewBtn;

  @NonNull
  public final FontTextView timeTv;

  protected DialogGiftDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView giftDescTv, ImageView giftIcon, FontTextView giftNameTv,
      LinearLayout giftTimeLayout, FontTextView giftTimeTv, FontTextView previewBtn,
      FontTextView timeTv) {
    // The base class receives the binding component, the root view and the number of observable
    // fields it must track. Views are stored only after this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.giftDescTv = giftDescTv;
    this.giftIcon = giftIcon;
    this.giftNameTv = giftNameTv;
    this.giftTimeLayout = giftTimeLayout;
    this.giftTimeTv = giftTimeTv;
    this.previewBtn = previewBtn;
    this.timeTv = timeTv;
  }

  @NonNull
  public static DialogGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both inflate paths
    // reach the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects the concrete subclass. When attachToRoot is true, root is the parent
    // the new hierarchy is added to.
    return ViewDataBinding.<DialogGiftDescBinding>inflateInternal(inflater, R.layout.dialog_gift_desc, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGiftDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGiftDescBinding>inflateInternal(inflater, R.layout.dialog_gift_desc, null, false, component);
  }

  public static DialogGiftDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGiftDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only if the view was inflated from
    // dialog_gift_desc. The layout ID is what lets the library pick the matching implementation.
    return (DialogGiftDescBinding)bind(component, view, R.layout.dialog_gift_desc);
  }
}
