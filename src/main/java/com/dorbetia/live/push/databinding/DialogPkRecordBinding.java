/*
 * Declares the data-binding type for the PK record dialog: a back icon, a pull-to-refresh
 * container and a list, plus one bindable variable holding the list's adapter. getAdapter reads
 * the stored field here, while storing it is left to the subclass that implements setAdapter. The
 * inflate and bind overloads route to the data binding runtime with dialog_pk_record, and the
 * short ones supply the default component.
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

import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.push.R;
import com.dorbetia.live.push.ui.adapter.PkRecordAdapter;

public abstract class DialogPkRecordBinding extends ViewDataBinding {
    @Bindable
    protected PkRecordAdapter mAdapter;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PullRefreshLayout rflPkRecord;

    @NonNull
    public final RecyclerView rvPkRecord;

    /**
     * The constructor receives the views already found, so the binding never looks them up itself.
     */
    protected DialogPkRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, PullRefreshLayout rflPkRecord, RecyclerView rvPkRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rflPkRecord = rflPkRecord;
        this.rvPkRecord = rvPkRecord;
    }

    /**
     * This is abstract, so the concrete binding decides how a new adapter is stored and applied to
     * the views.
     */
    public abstract void setAdapter(@Nullable PkRecordAdapter adapter);

    @Nullable
    public PkRecordAdapter getAdapter() {
        // This returns whatever setAdapter last stored, or null before the first call.
        return mAdapter;
    }

    @NonNull
    public static DialogPkRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPkRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed to the runtime unchanged, and the runtime does any attaching.
        return ViewDataBinding.<DialogPkRecordBinding>inflateInternal(inflater, R.layout.dialog_pk_record, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPkRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPkRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return ViewDataBinding.<DialogPkRecordBinding>inflateInternal(inflater, R.layout.dialog_pk_record, null, false, component);
    }

    public static DialogPkRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPkRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding built for this view. The cast fails if the view came
        // from a different layout.
        return (DialogPkRecordBinding)bind(component, view, R.layout.dialog_pk_record);
    }
}
