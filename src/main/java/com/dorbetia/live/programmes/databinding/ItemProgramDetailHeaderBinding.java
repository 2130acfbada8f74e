/*
 * Exposes the header item's views as final fields on a binding rooted at a LinearLayout. These are
 * a top ConstraintLayout container, a DotLayout, two ImageViews, three FontTextViews and a
 * ViewPager. inflate builds the tree from item_program_detail_header and delegates to bind, which
 * resolves all eight children in a fixed order. bind constructs the binding only if every child is
 * found, so a layout that drops or renames one of these ids fails on the first bind with a
 * NullPointerException naming it.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;
import com.dorbetia.live.widget.DotLayout;

public final class ItemProgramDetailHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTopContainer;

    @NonNull
    public final DotLayout dotLayout;

    @NonNull
    public final ImageView ivCollapse;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final FontTextView tvContent;

    @NonNull
    public final FontTextView tvDesc;

    @NonNull
    public final FontTextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    private ItemProgramDetailHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clTopContainer, @NonNull DotLayout dotLayout,
            @NonNull ImageView ivCollapse, @NonNull ImageView ivIcon,
            @NonNull FontTextView tvContent, @NonNull FontTextView tvDesc,
            @NonNull FontTextView tvTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.clTopContainer = clTopContainer;
        this.dotLayout = dotLayout;
        this.ivCollapse = ivCollapse;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgramDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgramDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; the view is added to it below when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_program_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgramDetailHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The ids are tried in field order, cl_top_container first and view_pager last, and id is
        // overwritten before each lookup. For example, if the first five views resolve but tv_desc
        // is absent, the block exits there, tv_title and view_pager are never searched, and id
        // holds R.id.tv_desc.
        missingId: {
            id = R.id.cl_top_container;
            // findChildViewById searches the views under rootView for this id. A match of a
            // different class makes the typed assignment throw ClassCastException rather than
            // returning null.
            ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            id = R.id.dot_layout;
            DotLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotLayout == null) {
                break missingId;
            }

            id = R.id.iv_collapse;
            ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivCollapse == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; binding a view of another type throws
            // ClassCastException here, after all eight child lookups have succeeded.
            return new ItemProgramDetailHeaderBinding((LinearLayout) rootView, clTopContainer,
                    dotLayout, ivCollapse, ivIcon, tvContent, tvDesc, tvTitle, viewPager);
        }
        // Turns the failing id into its package:id/entry resource name, so the message for the
        // tv_desc case reads as that name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
