/*
 * Gives typed access to the five views of the PK beauty dialog, whose root is a RelativeLayout.
 * inflate creates the tree and delegates to bind. bind looks up the remaining-time text, title,
 * grid pager, circle indicator and description in that order and throws on the first id that is
 * absent. A returned binding therefore has every field set.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.gridPage.GridPagerView;
import com.dorbetia.live.push.R;

public final class DialogPkBeautyLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FontTextView beautifySelectRemainTime;

    @NonNull
    public final FontTextView beautifyTitleTv;

    @NonNull
    public final GridPagerView beautifyViewpager;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final FontTextView unableDesc;

    /**
     * The constructor is private, so a binding exists only after bind has found all five views.
     */
    private DialogPkBeautyLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FontTextView beautifySelectRemainTime, @NonNull FontTextView beautifyTitleTv,
            @NonNull GridPagerView beautifyViewpager, @NonNull CircleIndicator indicator,
            @NonNull FontTextView unableDesc) {
        this.rootView = rootView;
        this.beautifySelectRemainTime = beautifySelectRemainTime;
        this.beautifyTitleTv = beautifyTitleTv;
        this.beautifyViewpager = beautifyViewpager;
        this.indicator = indicator;
        this.unableDesc = unableDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPkBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPkBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true, addView attaches
        // the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_pk_beauty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPkBeautyLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order and each one overwrites id first. For example, if only
        // unable_desc is absent, the first four lookups pass, id ends as R.id.unable_desc, and the
        // exception names that resource.
        missingId: {
            id = R.id.beautify_select_remain_time;
            FontTextView beautifySelectRemainTime = ViewBindings.findChildViewById(rootView, id);
            if (beautifySelectRemainTime == null) {
                break missingId;
            }

            id = R.id.beautify_title_tv;
            FontTextView beautifyTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (beautifyTitleTv == null) {
                break missingId;
            }

            id = R.id.beautify_viewpager;
            // The generic lookup is cast by this assignment. A view with this id that is not a
            // GridPagerView throws ClassCastException here instead of being treated as missing.
            GridPagerView beautifyViewpager = ViewBindings.findChildViewById(rootView, id);
            if (beautifyViewpager == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.unable_desc;
            FontTextView unableDesc = ViewBindings.findChildViewById(rootView, id);
            if (unableDesc == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout and throws if the layout's top element is another
            // type.
            return new DialogPkBeautyLayoutBinding((RelativeLayout) rootView, beautifySelectRemainTime,
                    beautifyTitleTv, beautifyViewpager, indicator, unableDesc);
        }
        // This line is reached only by break, with id naming the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
