/*
 * Declares the data-binding holder for dialog_preview_noble, with public final references to seven
 * views that have ids. A concrete subclass fills them through the protected constructor. Every
 * static inflate and bind method routes through ViewDataBinding helpers. The non-deprecated
 * overloads supply DataBindingUtil's default component in place of an explicit one.
 */
package com.dorbetia.live.databinding;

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

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public abstract class DialogPreviewNobleBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView buyBtn;

  @NonNull
  public final ConstraintLayout clChannel;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout enterAnimateLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BzAnimView noblePreview;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its per-field observer
   * storage. The view arguments are stored as given.
   */
  protected DialogPreviewNobleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView buyBtn, ConstraintLayout clChannel, ImageView closeBtn,
      FrameLayout enterAnimateLayout, ImageView ivBg, ImageView ivIcon, BzAnimView noblePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyBtn = buyBtn;
    this.clChannel = clChannel;
    this.closeBtn = closeBtn;
    this.enterAnimateLayout = enterAnimateLayout;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.noblePreview = noblePreview;
  }

  @NonNull
  public static DialogPreviewNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPreviewNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_preview_noble into root, attaching when
    // attachToRoot is true, and returns the binding created for the inflated layout.
    return ViewDataBinding.<DialogPreviewNobleBinding>inflateInternal(inflater, R.layout.dialog_preview_noble, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPreviewNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPreviewNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<DialogPreviewNobleBinding>inflateInternal(inflater, R.layout.dialog_preview_noble, null, false, component);
  }

  @NonNull
  public static DialogPreviewNobleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPreviewNobleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against the dialog_preview_noble layout; the cast assumes that
    // layout's binding is returned.
    return (DialogPreviewNobleBinding)bind(component, view, R.layout.dialog_preview_noble);
  }
}
