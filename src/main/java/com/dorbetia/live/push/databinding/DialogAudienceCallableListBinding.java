/*
 * Abstract data binding for the dialog_audience_callable_list layout. It exposes the back icon,
 * the empty-state icon, the pull-to-refresh container, the list and the title, plus one bindable
 * adapter variable. The concrete subclass implements setAdapter and uses that adapter to decide
 * whether the empty icon or the list is visible. Every static factory calls
 * ViewDataBinding.inflateInternal or bind with this layout's id. The overloads that take no
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.push.R;
import com.dorbetia.live.push.dialog.AudienceCallableListDialog;

public abstract class DialogAudienceCallableListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvCallableList;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * This field is set only through setAdapter and stays null until then, and getAdapter returns
   * whatever was set last, including null.
   */
  @Bindable
  protected AudienceCallableListDialog.AudienceCallableAdapter mAdapter;

  protected DialogAudienceCallableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivEmpty, PullRefreshLayout layoutRefresh,
      RecyclerView rvCallableList, FontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.layoutRefresh = layoutRefresh;
    this.rvCallableList = rvCallableList;
    this.tvTitle = tvTitle;
  }

  public AudienceCallableListDialog.AudienceCallableAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implementations store the adapter, mark it dirty and schedule a rebind, so the views change on
   * the next binding pass rather than at once.
   */
  public abstract void setAdapter(
      @Nullable AudienceCallableListDialog.AudienceCallableAdapter adapter);

  @Deprecated
  public static DialogAudienceCallableListBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogAudienceCallableListBinding>inflateInternal(inflater, R.layout.dialog_audience_callable_list, parent, attachToParent, component);
  }

  @Deprecated
  public static DialogAudienceCallableListBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false for attach, so layout_ attributes on the root get no
    // layout params and the caller must add the root to a container.
    return ViewDataBinding.<DialogAudienceCallableListBinding>inflateInternal(inflater, R.layout.dialog_audience_callable_list, null, false, component);
  }

  public static DialogAudienceCallableListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAudienceCallableListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudienceCallableListBinding bind(View view, @Nullable Object component) {
    // The lookup uses the dialog_audience_callable_list layout id, so the view is expected to be a
    // root inflated from that layout.
    return (DialogAudienceCallableListBinding)bind(component, view, R.layout.dialog_audience_callable_list);
  }

  public static DialogAudienceCallableListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
