/*
 * Binds the checkable pay-way list item: a check image, a logo image and two FontTextView labels
 * under a ConstraintLayout root. Either inflate overload leads into bind, which resolves the four
 * children and passes them to the private constructor. Lookups run in field order, so the thrown
 * message reports the first gap in that order. Each instance keeps the same final references for
 * its whole life.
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

public final class ItemLiveBuyPayWayColKtBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final FontTextView tvName;

    @NonNull
    public final FontTextView tvTag;

    private ItemLiveBuyPayWayColKtBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCheck, @NonNull ImageView ivLogo, @NonNull FontTextView tvName,
            @NonNull FontTextView tvTag) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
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
    public static ItemLiveBuyPayWayColKtBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching, so the caller must
        // add getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveBuyPayWayColKtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_buy_pay_way_col_kt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveBuyPayWayColKtBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // iv_check is looked up first, so if both it and tv_tag are missing, the exception
            // names iv_check and tv_tag is never checked.
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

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

            // This cast comes after every lookup, so a root of the wrong type is reported with
            // ClassCastException only once all four children are found.
            return new ItemLiveBuyPayWayColKtBinding((ConstraintLayout) rootView, ivCheck, ivLogo,
                    tvName, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
