/*
 * Declares the data-binding type for the PK face-list dialog, holding five view references that
 * the constructor sets once. All static inflate and bind overloads go to the data binding runtime
 * with the dialog_pk_face_list layout. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, and the runtime creates the concrete subclass that
 * finds the views.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DialogPkFaceListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ViewPager pkFacePreviewPager;

    @NonNull
    public final FontTextView previewTitle;

    @NonNull
    public final MagicIndicator tabFacePreview;

    @NonNull
    public final ConstraintLayout viewFaceList;

    /**
     * _localFieldCount tells the base class how many observed fields to track. The views arrive
     * already found, so this type does no lookups itself.
     */
    protected DialogPkFaceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backBtn, ViewPager pkFacePreviewPager, FontTextView previewTitle,
            MagicIndicator tabFacePreview, ConstraintLayout viewFaceList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.pkFacePreviewPager = pkFacePreviewPager;
        this.previewTitle = previewTitle;
        this.tabFacePreview = tabFacePreview;
        this.viewFaceList = viewFaceList;
    }

    @NonNull
    public static DialogPkFaceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This supplies the default component so callers need not handle one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPkFaceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the view binding classes, attachToRoot is passed straight to the runtime, which
        // does any attaching itself.
        return ViewDataBinding.<DialogPkFaceListBinding>inflateInternal(inflater, R.layout.dialog_pk_face_list, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPkFaceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPkFaceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // parent.
        return ViewDataBinding.<DialogPkFaceListBinding>inflateInternal(inflater, R.layout.dialog_pk_face_list, null, false, component);
    }

    public static DialogPkFaceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPkFaceListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding to build for this view. The cast fails if
        // the view came from a different layout.
        return (DialogPkFaceListBinding)bind(component, view, R.layout.dialog_pk_face_list);
    }
}
