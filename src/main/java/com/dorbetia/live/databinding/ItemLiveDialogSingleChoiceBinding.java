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
 * A view binding for {@code R.layout.item_live_dialog_single_choice}.
 */
public final class ItemLiveDialogSingleChoiceBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The child view {@code @id/ivCheck}.
     */
    @NonNull
    public final ImageView ivCheck;

    /**
     * The child view {@code @id/tvOption}.
     */
    @NonNull
    public final FontTextView tvOption;

    /**
     * Private, so instances exist only after bind has found both children.
     */
    private ItemLiveDialogSingleChoiceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCheck, @NonNull FontTextView tvOption) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvOption = tvOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_live_dialog_single_choice} without a parent.
     *
     * @return A new `ItemLiveDialogSingleChoiceBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveDialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_live_dialog_single_choice}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemLiveDialogSingleChoiceBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveDialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root even when attaching. The add
        // happens below.
        @NonNull View root = inflater.inflate(R.layout.item_live_dialog_single_choice, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when parent is null but attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the `ItemLiveDialogSingleChoiceBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveDialogSingleChoiceBinding bind(@NonNull View root) {
        int id;
        // Lookups go ivCheck then tvOption. id is set before each, so a break reports the first
        // one absent.
        missingId: {
            // R.id.ivCheck
            id = R.id.ivCheck;
            // A view with this id that is not an ImageView throws ClassCastException here, not
            // NullPointerException.
            ImageView ivCheck = ViewBindings.findChildViewById(root, id);
            if (ivCheck == null) {
                break missingId;
            }

            // R.id.tvOption
            id = R.id.tvOption;
            // Must be a FontTextView. A plain TextView with this id throws ClassCastException.
            FontTextView tvOption = ViewBindings.findChildViewById(root, id);
            if (tvOption == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemLiveDialogSingleChoiceBinding((LinearLayout) root, ivCheck, tvOption);
        }
        // Reached only by break, with id naming the missing child.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
