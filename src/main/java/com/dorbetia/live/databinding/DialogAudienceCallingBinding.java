/*
 * Exposes the views and the five bindable values of the audience-calling dialog layout, and builds
 * instances either by inflating R.layout.dialog_audience_calling or by binding a view already
 * inflated from it. Every static factory ends in a ViewDataBinding helper that receives that
 * layout id, and the subclass supplies the wiring that turns values into view states. Callers
 * supply the anchor flag, two account slots, the list adapter and the calling type through the
 * abstract setters. The protected fields keep the last values passed in, and the getters only read
 * them back.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetia.live.R;
import com.dorbetia.live.base.bean.room.AccountItem;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog;

/**
 * Abstract so the setters and the rebinding logic can live in the subclass; the public view fields
 * are final and fixed once in the constructor.
 */
public abstract class DialogAudienceCallingBinding extends ViewDataBinding {
  @NonNull
  public final FontButton btCall;

  @NonNull
  public final FontButton btCancelCall;

  @NonNull
  public final FontButton btInvite;

  @NonNull
  public final FontButton btQuit;

  @NonNull
  public final FontButton btnCancel1;

  @NonNull
  public final FontButton btnCancel2;

  @NonNull
  public final BZAvatarView ivCalling1;

  @NonNull
  public final BZAvatarView ivCalling2;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvCallingList;

  @NonNull
  public final FontTextView tvName1;

  @NonNull
  public final FontTextView tvName2;

  /**
   * Last value given to setIsAnchor, possibly null; the subclass stores it before marking it dirty
   * and requesting a rebind.
   */
  @Bindable
  protected Boolean mIsAnchor;

  @Bindable
  protected AccountItem mAccount2;

  /**
   * Last adapter given to setAdapter; the subclass both installs it on rvCallingList and uses its
   * item count to decide the list's visibility.
   */
  @Bindable
  protected AudienceCallingDialog.AudienceCallingAdapter mAdapter;

  @Bindable
  protected AccountItem mAccount1;

  /**
   * Last calling type, possibly null; the subclass compares it with 0, 1 and 2 to choose which of
   * the call buttons to show.
   */
  @Bindable
  protected Integer mCallingType;

  /**
   * Receives every view already resolved from the inflated hierarchy, and passes the component,
   * root and the count of observed local fields up to ViewDataBinding before storing the views.
   */
  protected DialogAudienceCallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontButton btCall, FontButton btCancelCall, FontButton btInvite, FontButton btQuit,
      FontButton btnCancel1, FontButton btnCancel2, BZAvatarView ivCalling1,
      BZAvatarView ivCalling2, CommonStateLayout layoutState, PullRefreshLayout pullRefreshLayout,
      RecyclerView rvCallingList, FontTextView tvName1, FontTextView tvName2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCall = btCall;
    this.btCancelCall = btCancelCall;
    this.btInvite = btInvite;
    this.btQuit = btQuit;
    this.btnCancel1 = btnCancel1;
    this.btnCancel2 = btnCancel2;
    this.ivCalling1 = ivCalling1;
    this.ivCalling2 = ivCalling2;
    this.layoutState = layoutState;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvCallingList = rvCallingList;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  public AudienceCallingDialog.AudienceCallingAdapter getAdapter() {
    return mAdapter;
  }

  public Integer getCallingType() {
    return mCallingType;
  }

  public abstract void setIsAnchor(@Nullable Boolean isAnchor);

  public abstract void setAccount2(@Nullable AccountItem account2);

  public abstract void setAdapter(@Nullable AudienceCallingDialog.AudienceCallingAdapter adapter);

  public abstract void setAccount1(@Nullable AccountItem account1);

  public abstract void setCallingType(@Nullable Integer callingType);

  public Boolean getIsAnchor() {
    return mIsAnchor;
  }

  public AccountItem getAccount2() {
    return mAccount2;
  }

  public AccountItem getAccount1() {
    return mAccount1;
  }

  /**
   * Uses the default binding component and no parent, so the returned root is not attached to any
   * view group.
   */
  @NonNull
  public static DialogAudienceCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards root and attachToRoot unchanged to the component overload, adding only the default
   * binding component.
   */
  @NonNull
  public static DialogAudienceCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudienceCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding for it, typed here by
    // the explicit generic argument.
    return ViewDataBinding.<DialogAudienceCallingBinding>inflateInternal(inflater, R.layout.dialog_audience_calling, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAudienceCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAudienceCallingBinding>inflateInternal(inflater, R.layout.dialog_audience_calling, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_audience_calling, using the default
   * component.
   */
  public static DialogAudienceCallingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudienceCallingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view really came from dialog_audience_calling, since bind
    // resolves the binding class from the layout id.
    return (DialogAudienceCallingBinding)bind(component, view, R.layout.dialog_audience_calling);
  }
}
