/*
 * Holds the footer item's root ConstraintLayout and nothing else, so there are no child ids to
 * look up. inflate creates the tree from item_program_detail_footer and passes it to bind, which
 * only checks for null and casts.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.programmes.R;

public final class ItemProgramDetailFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemProgramDetailFooterBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgramDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgramDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the last argument false and adds the view to parent afterwards only on
        // request; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_program_detail_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgramDetailFooterBinding bind(@NonNull View rootView) {
        // A null view is rejected here with the message rootView, instead of yielding a binding
        // whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a ConstraintLayout.
        return new ItemProgramDetailFooterBinding((ConstraintLayout) rootView);
    }
}
