/*
 * Binds the dialog_ui_progress layout, a LinearLayout with a loading view and a content text.
 * inflate creates the tree and calls bind. bind finds iv_loading and then tv_content by id and
 * constructs the binding only if both exist. Otherwise it throws with the missing id's resource
 * name.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogUiProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with id iv_loading must be a LiveLoadingView, or the implicit cast of the generic
     * lookup result fails.
     */
    @NonNull
    public final LiveLoadingView ivLoading;

    @NonNull
    public final FontTextView tvContent;

    private DialogUiProgressBinding(@NonNull LinearLayout rootView,
            @NonNull LiveLoadingView ivLoading, @NonNull FontTextView tvContent) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUiProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUiProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the root can be added separately below, and only when
        // asked; that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_ui_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUiProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // iv_loading is checked first, so if both children are absent the message names
            // iv_loading, not tv_content.
            id = R.id.iv_loading;
            LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv_content;
            FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new DialogUiProgressBinding((LinearLayout) rootView, ivLoading, tvContent);
        }
        // getResourceName gives the full resource name of id, so the message identifies exactly
        // which view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
