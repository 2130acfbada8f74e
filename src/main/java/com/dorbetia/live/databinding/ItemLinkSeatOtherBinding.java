package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * A view binding for {@code R.layout.item_link_seat_other}.
 */
public final class ItemLinkSeatOtherBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout. It may be the root of an include inside
     * ItemLinkSeatBinding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The child view {@code @id/ivIcon}.
     */
    @NonNull
    public final ImageView ivIcon;

    /**
     * The child view {@code @id/tvText}.
     */
    @NonNull
    public final FontTextView tvText;

    /**
     * Private; only bind creates instances, after checking both children.
     */
    private ItemLinkSeatOtherBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
            @NonNull FontTextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_link_seat_other} without a parent.
     *
     * @return A new `ItemLinkSeatOtherBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_link_seat_other}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemLinkSeatOtherBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the returned root the inflated view. Attaching is done
        // separately below.
        @NonNull View root = inflater.inflate(R.layout.item_link_seat_other, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when parent is null and attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the `ItemLinkSeatOtherBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatOtherBinding bind(@NonNull View root) {
        int id;
        // Lookups run ivIcon then tvText. id keeps the current one, so a break names the first
        // missing child.
        missingId: {
            // R.id.ivIcon
            id = R.id.ivIcon;
            // A view with this id that is not an ImageView throws ClassCastException here.
            ImageView ivIcon = ViewBindings.findChildViewById(root, id);
            if (ivIcon == null) {
                break missingId;
            }

            // R.id.tvText
            id = R.id.tvText;
            FontTextView tvText = ViewBindings.findChildViewById(root, id);
            if (tvText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemLinkSeatOtherBinding((FrameLayout) root, ivIcon, tvText);
        }
        // Only a break reaches this point. The message names the missing id's resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
