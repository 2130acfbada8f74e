/*
 * Wraps the inflated failure-item layout so callers reach its root ConstraintLayout, the
 * CommonStateLayout and the FontTextView button through typed final fields instead of repeated
 * lookups. Both inflate overloads build the view tree and hand it to bind. bind can also be called
 * directly on a view inflated elsewhere. It resolves each child by id and is the only caller of
 * the private constructor, so a binding exists only when both child views were found.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.programmes.R;

public final class ItemProgramDetailFailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonStateLayout layoutState;

    @NonNull
    public final FontTextView tvBtn;

    private ItemProgramDetailFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonStateLayout layoutState, @NonNull FontTextView tvBtn) {
        this.rootView = rootView;
        this.layoutState = layoutState;
        this.tvBtn = tvBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgramDetailFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgramDetailFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. With
        // false as the last argument the inflater does not add the view itself, and attachToParent
        // is applied by hand below. When attachToParent is true the parent must be non-null, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_program_detail_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgramDetailFailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this labelled block
        // leaves id naming the first view that was not found. For example, if layout_state exists
        // but tv_btn does not, id ends as R.id.tv_btn.
        missingId: {
            id = R.id.layout_state;
            CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
            if (layoutState == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            FontTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is a ConstraintLayout; a root of another
            // type throws ClassCastException here, after both child lookups have succeeded.
            return new ItemProgramDetailFailBinding((ConstraintLayout) rootView, layoutState, tvBtn);
        }
        // getResourceName yields the full name in package:id/entry form, so the exception text
        // names the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
