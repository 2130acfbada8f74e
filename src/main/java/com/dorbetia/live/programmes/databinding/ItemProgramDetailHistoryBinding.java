/*
 * Binds one history row: a ConstraintLayout root holding a FrameLayout play area, avatar and play
 * ImageViews, and name and tag FontTextViews. inflate builds the row from
 * item_program_detail_history and passes it to bind. bind looks up the five children by id and
 * builds the binding through the private constructor once all are present. The fields are final
 * and set once, so a binding stays tied to the row it was created from, and a different view needs
 * its own bind call.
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

public final class ItemProgramDetailHistoryBinding implements ViewBinding {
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

    private ItemProgramDetailHistoryBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemProgramDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgramDetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params during inflation; the row joins parent through
        // addView only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_program_detail_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgramDetailHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run fl_play, iv_avatar, iv_play, tv_name, tv_tag. The first null breaks out with
        // id still set to that view's id, so later views are not searched; a row lacking iv_play
        // reports iv_play, even if tv_tag is also missing.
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

            // Reached only when all five lookups returned non-null; the root cast throws
            // ClassCastException if the row is not a ConstraintLayout.
            return new ItemProgramDetailHistoryBinding((ConstraintLayout) rootView, flPlay, ivAvatar, ivPlay, tvName, tvTag);
        }
        // The resource name gives the message a readable id such as the one for iv_play in the
        // example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
