/*
 * Declares the data-binding type for the PK face preview dialog, exposing its close button,
 * preview image and rounded container. The constructor sets the fields once. All inflate and bind
 * overloads resolve against dialog_pk_face_preview through the data binding runtime, and the
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.base.widget.round.RoundAngleRelativeLayout;
import com.dorbetia.live.push.R;

public abstract class DialogPkFacePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ImageView pkFacePreviewImg;

    @NonNull
    public final RoundAngleRelativeLayout pkFacePreviewRl;

    /**
     * The constructor is protected, so only a subclass built by the runtime calls it, passing
     * views it has already found.
     */
    protected DialogPkFacePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeBtn, ImageView pkFacePreviewImg,
            RoundAngleRelativeLayout pkFacePreviewRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.pkFacePreviewImg = pkFacePreviewImg;
        this.pkFacePreviewRl = pkFacePreviewRl;
    }

    @NonNull
    public static DialogPkFacePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in here so callers need not handle one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPkFacePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot goes straight to the runtime, which does any attaching itself when it is
        // true.
        return ViewDataBinding.<DialogPkFacePreviewBinding>inflateInternal(inflater, R.layout.dialog_pk_face_preview, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPkFacePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPkFacePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the root is left detached and gets no parent layout params.
        return ViewDataBinding.<DialogPkFacePreviewBinding>inflateInternal(inflater, R.layout.dialog_pk_face_preview, null, false, component);
    }

    public static DialogPkFacePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPkFacePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the runtime builds for this view. The cast fails if
        // the view came from another layout.
        return (DialogPkFacePreviewBinding)bind(component, view, R.layout.dialog_pk_face_preview);
    }
}
