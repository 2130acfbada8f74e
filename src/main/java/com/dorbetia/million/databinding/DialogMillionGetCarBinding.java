/*
 * Holds typed references to the six views of the dialog_million_get_car layout, all under a
 * ConstraintLayout root. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated view to bind. Both paths end in bind, which looks up each
 * required view by id and then either builds the object or throws. Once built, an instance exposes
 * only final references, so the views it points at stay fixed for its lifetime.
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

public final class DialogMillionGetCarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clTopRow;

    @NonNull
    public final ImageView ivCar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final FontTextView tvDesc;

    /**
     * Private, so an instance can only come from bind, which has already found every argument in
     * the inflated tree.
     */
    private DialogMillionGetCarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTopRow,
            @NonNull ImageView ivCar, @NonNull ImageView ivClose, @NonNull ImageView ivStar,
            @NonNull FontTextView tvDesc) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clTopRow = clTopRow;
        this.ivCar = ivCar;
        this.ivClose = ivClose;
        this.ivStar = ivStar;
        this.tvDesc = tvDesc;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; with a null parent the inflater has no container
     * to build layout params from, so the root's layout_ attributes are not applied until the
     * caller adds the view somewhere.
     */
    @NonNull
    public static DialogMillionGetCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMillionGetCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching, because inflate with true would return
        // the parent instead of the layout root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.dialog_million_get_car, parent, false);
        // attachToParent true needs a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMillionGetCarBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // Each step sets id before its lookup, so breaking out of this block leaves id on the
        // first view that was not found, and later views are never looked up. For example, if
        // cl_top_row and iv_star are both absent, the error names cl_top_row.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_top_row;
            ConstraintLayout clTopRow = ViewBindings.findChildViewById(rootView, id);
            if (clTopRow == null) {
                break missingId;
            }

            id = R.id.iv_car;
            ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
            if (ivCar == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_star;
            ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new DialogMillionGetCarBinding((ConstraintLayout) rootView, clContent, clTopRow,
                    ivCar, ivClose, ivStar, tvDesc);
        }
        // getResourceName turns the int id into its package:type/name text so the message shows a
        // readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
