/*
 * Binds the follow-title list item: an icon, a count TextView, a FontTextView title and a top
 * divider under a LinearLayout root. bind looks up the four children in declared order and builds
 * the binding. If a child is absent, it throws with the resource name of the first one missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveFollowTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIco;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final FontTextView tvTitle;

    /**
     * Typed as a plain View, so the divider can be any view type in the layout, and its lookup
     * below cannot fail on type.
     */
    @NonNull
    public final View viewDividerTop;

    private ItemLiveFollowTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIco,
            @NonNull TextView tvCount, @NonNull FontTextView tvTitle,
            @NonNull View viewDividerTop) {
        this.rootView = rootView;
        this.ivIco = ivIco;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.viewDividerTop = viewDividerTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveFollowTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveFollowTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_follow_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveFollowTitleBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_ico;
            ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
            if (ivIco == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The assigned type is checked at this line, so if tv_title in the layout is a plain
            // TextView rather than a FontTextView, ClassCastException is thrown instead of the
            // missing-view message.
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_divider_top;
            // Checked last, so a missing divider is reported only when the icon, count and title
            // are all present.
            View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerTop == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all lookups; a root of another type fails here
            // with ClassCastException.
            return new ItemLiveFollowTitleBinding((LinearLayout) rootView, ivIco, tvCount, tvTitle,
                    viewDividerTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
