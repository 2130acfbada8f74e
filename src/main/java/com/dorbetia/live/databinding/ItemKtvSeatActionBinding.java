package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * A view binding for {@code R.layout.item_ktv_seat_action}.
 */
public final class ItemKtvSeatActionBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The child view {@code @id/iv}.
     */
    @NonNull
    public final ImageView iv;

    /**
     * The child view {@code @id/tv}.
     */
    @NonNull
    public final FontTextView tv;

    /**
     * Private, so every binding is built by bind with both children already checked non-null.
     */
    private ItemKtvSeatActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull FontTextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_ktv_seat_action} without a parent.
     *
     * @return A new `ItemKtvSeatActionBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemKtvSeatActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_ktv_seat_action}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemKtvSeatActionBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemKtvSeatActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the root detached while parent's layout params are applied.
        // Attaching, if asked, happens below.
        @NonNull View root = inflater.inflate(R.layout.item_ktv_seat_action, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the `ItemKtvSeatActionBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemKtvSeatActionBinding bind(@NonNull View root) {
        int id;
        // Each lookup stores its id before searching. On a break, id names the first missing child
        // in lookup order: iv, then tv.
        missingId: {
            // R.id.iv
            id = R.id.iv;
            // The result type is taken from the assignment. A view with this id but another class
            // throws ClassCastException here, not NullPointerException.
            ImageView iv = ViewBindings.findChildViewById(root, id);
            if (iv == null) {
                break missingId;
            }

            // R.id.tv
            id = R.id.tv;
            FontTextView tv = ViewBindings.findChildViewById(root, id);
            if (tv == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new ItemKtvSeatActionBinding((LinearLayout) root, iv, tv);
        }
        // Only a missing child reaches this line. A successful bind returns inside the labeled
        // block.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
