/*
 * Declares the typed view fields and the account variable for the item_audience_callable
 * data-binding layout. setAccount and the work of writing values into views are left to
 * ItemAudienceCallableBindingImpl. The static inflate and bind methods hand the layout id to the
 * data-binding library, which builds the concrete binding and fills the four fields. Callers then
 * set a CallTargetItem, and the views update on the next rebind.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.bean.call.CallTargetItem;
import com.dorbetia.live.push.R;

public abstract class ItemAudienceCallableBinding extends ViewDataBinding {
  @NonNull
  public final FontButton btnCall;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final FontTextView tvName;

  @Bindable
  protected CallTargetItem mAccount;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The subclass passes
   * 0.
   */
  protected ItemAudienceCallableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontButton btnCall, BZAvatarView bzivAvatar, ImageView ivSex, FontTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.bzivAvatar = bzivAvatar;
    this.ivSex = ivSex;
    this.tvName = tvName;
  }

  public abstract void setAccount(@Nullable CallTargetItem account);

  @Nullable
  public CallTargetItem getAccount() {
    return mAccount;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. When attachToRoot is true the
   * library adds the new view to root.
   */
  @NonNull
  public static ItemAudienceCallableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudienceCallableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAudienceCallableBinding>inflateInternal(inflater, R.layout.item_audience_callable, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached.
   */
  @NonNull
  public static ItemAudienceCallableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudienceCallableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAudienceCallableBinding>inflateInternal(inflater, R.layout.item_audience_callable, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static ItemAudienceCallableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudienceCallableBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this layout id. The cast assumes view was inflated from
    // item_audience_callable.
    return (ItemAudienceCallableBinding)bind(component, view, R.layout.item_audience_callable);
  }
}
