/*
 * Binds the empty_item layout, whose only view is its FontTextView root. bind therefore needs no
 * id lookup and exposes that root both through getRoot and as emptyTv.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class EmptyItemBinding implements ViewBinding {
    @NonNull
    private final FontTextView rootView;

    /**
     * The same object as rootView, not a child found by id.
     */
    @NonNull
    public final FontTextView emptyTv;

    private EmptyItemBinding(@NonNull FontTextView rootView, @NonNull FontTextView emptyTv) {
        this.rootView = rootView;
        this.emptyTv = emptyTv;
    }

    @Override
    @NonNull
    public FontTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyItemBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail, this is the only explicit check; a null root
        // throws with the message rootView instead of reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the inflated root is not a FontTextView.
        FontTextView emptyTv = (FontTextView) rootView;

        return new EmptyItemBinding((FontTextView) rootView, emptyTv);
    }
}
