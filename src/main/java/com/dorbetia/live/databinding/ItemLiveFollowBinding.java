/*
 * Binds the follow list item: an avatar image and two FontTextView labels under a RelativeLayout
 * root, which is also exposed as the public itemView field. bind casts the root first and then
 * looks up the three children in order. The first absent child aborts the lookup with an exception
 * naming its ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveFollowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView; the root layout fills this field itself rather than a
     * child found by ID.
     */
    @NonNull
    public final RelativeLayout itemView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final FontTextView tvFansCount;

    @NonNull
    public final FontTextView tvName;

    private ItemLiveFollowBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemView, @NonNull ImageView ivAvatar,
            @NonNull FontTextView tvFansCount, @NonNull FontTextView tvName) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.ivAvatar = ivAvatar;
        this.tvFansCount = tvFansCount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveFollowBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even if every child exists.
            RelativeLayout itemView = (RelativeLayout) rootView;

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_fans_count;
            FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFansCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast again here, so the constructor receives two references to one
            // RelativeLayout: one for getRoot and one for itemView.
            return new ItemLiveFollowBinding((RelativeLayout) rootView, itemView, ivAvatar,
                    tvFansCount, tvName);
        }
        // If tv_fans_count and tv_name are both absent, the message names tv_fans_count, since the
        // lookups stop at the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
