/*
 * Gives typed access to the three views of one pay-way list item: a logo image and two
 * FontTextView labels under a ConstraintLayout root. Both inflate overloads create the view tree
 * and hand it to bind. bind looks up the children in a fixed order and then either builds the
 * binding or throws, naming the first absent ID. Every field is final and set once in the private
 * constructor, so bind is the single way to get an instance and each instance stays tied to one
 * view tree.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveBuyPayWayColHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final FontTextView tvName;

    @NonNull
    public final FontTextView tvTag;

    private ItemLiveBuyPayWayColHorizontalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLogo, @NonNull FontTextView tvName, @NonNull FontTextView tvTag) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvName = tvName;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveBuyPayWayColHorizontalBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveBuyPayWayColHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent, when given, only supplies layout
        // params for the root. Attaching is done by hand below, so bind sees the same root either
        // way.
        View root = inflater.inflate(R.layout.item_live_buy_pay_way_col_horizontal, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent; a null
            // parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveBuyPayWayColHorizontalBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            FontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            return new ItemLiveBuyPayWayColHorizontalBinding((ConstraintLayout) rootView, ivLogo,
                    tvName, tvTag);
        }
        // getResourceName gives the package:type/entry form, so a missing tv_tag yields a message
        // ending in id/tv_tag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
