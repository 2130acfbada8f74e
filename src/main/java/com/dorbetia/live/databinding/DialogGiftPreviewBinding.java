/*
 * Declares the data-binding contract for the dialog_gift_preview layout, exposing a close button,
 * a description text, an animated preview view and a background image. A subclass constructor
 * supplies the views, which this class stores as fields. The static inflate and bind entry points
 * route through the ViewDataBinding helpers with the dialog_gift_preview layout ID and
 * DataBindingUtil's default component unless a component is given.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public abstract class DialogGiftPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FontTextView giftDimDesc;

  @NonNull
  public final BzAnimView giftPreview;

  @NonNull
  public final ImageView ivBackground;

  protected DialogGiftPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, FontTextView giftDimDesc, BzAnimView giftPreview, ImageView ivBackground) {
    // The superclass must be set up with the component, the root and the count of observable
    // fields before the four view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.giftDimDesc = giftDimDesc;
    this.giftPreview = giftPreview;
    this.ivBackground = ivBackground;
  }

  @NonNull
  public static DialogGiftPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload. When attachToRoot
    // is true, root receives the inflated hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGiftPreviewBinding>inflateInternal(inflater, R.layout.dialog_gift_preview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGiftPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path inflates with no parent and no attach, so the returned binding's root is not yet
    // part of any view tree.
    return ViewDataBinding.<DialogGiftPreviewBinding>inflateInternal(inflater, R.layout.dialog_gift_preview, null, false, component);
  }

  public static DialogGiftPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGiftPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when the view came from dialog_gift_preview, because the
    // layout ID selects which concrete binding is built.
    return (DialogGiftPreviewBinding)bind(component, view, R.layout.dialog_gift_preview);
  }
}
