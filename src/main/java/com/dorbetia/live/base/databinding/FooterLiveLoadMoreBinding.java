/*
 * Gives typed access to the footer_live_load_more layout, a ConstraintLayout with a loading view
 * and a text view. inflate creates the tree and calls bind. bind finds iv_loading and tv_text by
 * id and builds the binding only if both exist. Otherwise it throws with the first missing id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;

public final class FooterLiveLoadMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with id iv_loading must be a LiveLoadingView for the generic lookup's implicit cast
     * to succeed.
     */
    @NonNull
    public final LiveLoadingView ivLoading;

    @NonNull
    public final FontTextView tvText;

    private FooterLiveLoadMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull LiveLoadingView ivLoading, @NonNull FontTextView tvText) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterLiveLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterLiveLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false; attaching, if requested, happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.footer_live_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterLiveLoadMoreBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was not
        // found, for example R.id.tv_text when only iv_loading exists.
        missingId: {
            id = R.id.iv_loading;
            LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv_text;
            FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeed.
            return new FooterLiveLoadMoreBinding((ConstraintLayout) rootView, ivLoading, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
