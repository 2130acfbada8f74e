/*
 * Binds the follow-living list item: a cover image and a plain TextView title under a
 * RelativeLayout root that is also published as itemView. inflate hands the tree to bind, which
 * checks the two children in order and fails on the first absent one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemLiveFollowLivingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as the root, so getRoot() and itemView return one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout itemView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    private ItemLiveFollowLivingBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemView, @NonNull ImageView ivCover,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveFollowLivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveFollowLivingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_follow_living, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveFollowLivingBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // The cast happens before either lookup, so a root that is not a RelativeLayout throws
            // ClassCastException instead of a missing-view error.
            RelativeLayout itemView = (RelativeLayout) rootView;

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // Declared as a plain TextView, so any TextView subclass with this ID is accepted.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemLiveFollowLivingBinding((RelativeLayout) rootView, itemView, ivCover,
                    tvTitle);
        }
        // Only two IDs can reach here; if iv_cover is missing, the message names it and tv_title
        // is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
