/*
 * Gives typed access to the five views of the dialog_million_luck_dog layout under a
 * ConstraintLayout root: one ImageView and four FontTextViews. A caller inflates the layout
 * through inflate or binds an existing view through bind. bind looks up each view by id in a fixed
 * order and builds the object, or throws NullPointerException naming the first id it could not
 * find.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;

public final class DialogMillionLuckDogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDiamond;

    @NonNull
    public final FontTextView tvBtnFooter;

    @NonNull
    public final FontTextView tvDesc;

    @NonNull
    public final FontTextView tvDiamond;

    @NonNull
    public final FontTextView tvDiamondText;

    /**
     * Every argument is non-null because bind only calls this after all five lookups succeed.
     */
    private DialogMillionLuckDogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDiamond, @NonNull FontTextView tvBtnFooter,
            @NonNull FontTextView tvDesc, @NonNull FontTextView tvDiamond,
            @NonNull FontTextView tvDiamondText) {
        this.rootView = rootView;
        this.ivDiamond = ivDiamond;
        this.tvBtnFooter = tvBtnFooter;
        this.tvDesc = tvDesc;
        this.tvDiamond = tvDiamond;
        this.tvDiamondText = tvDiamondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMillionLuckDogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater cannot build layout params, so the root's layout_
        // attributes wait until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMillionLuckDogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root and not parent; bind would
        // not find the children on the right view otherwise.
        View root = inflater.inflate(R.layout.dialog_million_luck_dog, parent, false);
        // Attaching with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMillionLuckDogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // Lookups stop at the first miss and id keeps that view's id; for example, if tv_desc is
        // absent, tv_diamond and tv_diamond_text are never looked up and the error names tv_desc.
        missingId: {
            id = R.id.iv_diamond;
            ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamond == null) {
                break missingId;
            }

            id = R.id.tv_btn_footer;
            FontTextView tvBtnFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnFooter == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_diamond;
            FontTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamond == null) {
                break missingId;
            }

            id = R.id.tv_diamond_text;
            FontTextView tvDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondText == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new DialogMillionLuckDogBinding((ConstraintLayout) rootView, ivDiamond,
                    tvBtnFooter, tvDesc, tvDiamond, tvDiamondText);
        }
        // getResourceName gives the package:type/name text of the failed id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
