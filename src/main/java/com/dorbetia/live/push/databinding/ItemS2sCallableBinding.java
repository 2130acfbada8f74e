/*
 * Declares the typed view holder for the item_s2s_callable layout: nine non-null view references
 * plus one bindable CallTargetItem variable. Its static factories either inflate the layout or
 * wrap a view that is already inflated. Each factory ends in the data binding library's
 * inflateInternal or bind with R.layout.item_s2s_callable, and a concrete subclass such as
 * ItemS2sCallableBindingImpl fills the fields and implements setAccount. Callers set the account
 * after construction, and getAccount returns whatever the last setAccount stored.
 */
package com.dorbetia.live.push.databinding;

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

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.bean.call.CallTargetItem;
import com.dorbetia.live.pk.view.PkRankLevelView;
import com.dorbetia.live.push.R;

public abstract class ItemS2sCallableBinding extends ViewDataBinding {
  @NonNull
  public final LiveButton btnCall;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final FontTextView idTv;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutSex;

  @NonNull
  public final PkRankLevelView pkRankLevel;

  @NonNull
  public final FontTextView tvName;

  /**
   * Holds the value passed to the last setAccount call and is null until one is set; getAccount
   * returns it unchanged.
   */
  @Bindable
  protected CallTargetItem mAccount;

  /**
   * Only subclasses call this, and they pass views already located in the inflated hierarchy;
   * _localFieldCount is the number of observable fields the subclass tracks, which is 0 in the
   * Impl.
   */
  protected ItemS2sCallableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveButton btnCall, BZAvatarView bzivAvatar, FontTextView idTv, ImageView ivSex,
      FrameLayout layoutAvatar, LinearLayout layoutName, LinearLayout layoutSex,
      PkRankLevelView pkRankLevel, FontTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.bzivAvatar = bzivAvatar;
    this.idTv = idTv;
    this.ivSex = ivSex;
    this.layoutAvatar = layoutAvatar;
    this.layoutName = layoutName;
    this.layoutSex = layoutSex;
    this.pkRankLevel = pkRankLevel;
    this.tvName = tvName;
  }

  /**
   * Null is accepted; in the Impl the next binding pass then clears both texts and shows the
   * female icon.
   */
  public abstract void setAccount(@Nullable CallTargetItem account);

  @Nullable
  public CallTargetItem getAccount() {
    return mAccount;
  }

  /**
   * Uses the default binding component; the view is added to root only when root is non-null and
   * attachToRoot is true.
   */
  @NonNull
  public static ItemS2sCallableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although marked deprecated, every three-argument inflate goes through this overload; component
   * is handed to the binding so that custom binding adapters can be supplied.
   */
  @Deprecated
  @NonNull
  public static ItemS2sCallableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemS2sCallableBinding>inflateInternal(inflater, R.layout.item_s2s_callable, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the XML root are not applied until the
   * caller adds the view to a parent.
   */
  @NonNull
  public static ItemS2sCallableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemS2sCallableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemS2sCallableBinding>inflateInternal(inflater, R.layout.item_s2s_callable, null, false, component);
  }

  /**
   * The view must have been inflated from item_s2s_callable, because the layout id passed below is
   * what selects this binding type.
   */
  public static ItemS2sCallableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemS2sCallableBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemS2sCallableBinding)bind(component, view, R.layout.item_s2s_callable);
  }
}
