/*
 * Abstract data-binding holder for the fragment_gift_wall_award_content layout, exposing its award
 * icon image and its description text view as final fields. Every inflate and bind overload ends
 * in one data binding library call for that single layout id. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() first. A caller therefore only chooses between
 * inflating a new view tree and wrapping a view that is already inflated.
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

public abstract class FragmentGiftWallAwardContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftWallAwardIcon;

  @NonNull
  public final FontTextView giftWallDesc;

  /**
   * Protected, so instances come from a subclass; _localFieldCount goes to ViewDataBinding
   * unchanged, and both views are stored once in final fields.
   */
  protected FragmentGiftWallAwardContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView giftWallAwardIcon, FontTextView giftWallDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftWallAwardIcon = giftWallAwardIcon;
    this.giftWallDesc = giftWallDesc;
  }

  @NonNull
  public static FragmentGiftWallAwardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftWallAwardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiftWallAwardContentBinding>inflateInternal(inflater, R.layout.fragment_gift_wall_award_content, root, attachToParent, component);
  }

  @NonNull
  public static FragmentGiftWallAwardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftWallAwardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToParent false, the inflater gives the root no layout params from
    // a parent, so its own layout_ attributes take effect only once the caller adds it to a
    // container.
    return ViewDataBinding.<FragmentGiftWallAwardContentBinding>inflateInternal(inflater, R.layout.fragment_gift_wall_award_content, null, false, component);
  }

  public static FragmentGiftWallAwardContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftWallAwardContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is not checked against the layout at compile time; bind returns whatever binding
    // the library maps to this layout id for the given view.
    return (FragmentGiftWallAwardContentBinding)bind(component, view, R.layout.fragment_gift_wall_award_content);
  }
}
