/*
 * Binds the horizontal history row, whose layout item_program_detail_history_horizontal carries
 * the same five child ids as the plain history row: fl_play, iv_avatar, iv_play, tv_name and
 * tv_tag. Each id is looked up only under the root passed to bind, so the same ids in two layouts
 * do not clash. The binding takes whichever views that tree contains. Its fields match the plain
 * row's binding, but the two classes are separate types and cannot be used in place of each other.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;

public final class ItemProgramDetailHistoryHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flPlay;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final FontTextView tvName;

    @NonNull
    public final FontTextView tvTag;

    private ItemProgramDetailHistoryHorizontalBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flPlay, @NonNull ImageView ivAvatar, @NonNull ImageView ivPlay,
            @NonNull FontTextView tvName, @NonNull FontTextView tvTag) {
        this.rootView = rootView;
        this.flPlay = flPlay;
        this.ivAvatar = ivAvatar;
        this.ivPlay = ivPlay;
        this.tvName = tvName;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgramDetailHistoryHorizontalBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgramDetailHistoryHorizontalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The horizontal layout is inflated without attaching, and the flag is applied afterwards;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_program_detail_history_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgramDetailHistoryHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // Same fail-fast order as the plain history row. id always holds the id being searched, so
        // a break reports the first absent view; if fl_play is missing, nothing else is looked up.
        missingId: {
            id = R.id.fl_play;
            FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
            if (flPlay == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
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

            // All five children exist at this point; the remaining failure is a ClassCastException
            // if the row's root is not a ConstraintLayout.
            return new ItemProgramDetailHistoryHorizontalBinding((ConstraintLayout) rootView, flPlay, ivAvatar, ivPlay, tvName, tvTag);
        }
        // Converts the recorded id into its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
