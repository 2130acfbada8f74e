/*
 * Wraps a ConstraintLayout that hosts the RecyclerView for the horizontal history list. inflate
 * creates the view from item_program_detail_history_horizontal_wrap, and bind finds the single
 * RecyclerView. If that view is absent, bind fails with a NullPointerException naming
 * rv_program_history.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.programmes.R;

public final class ItemProgramDetailHistoryHorizontalWrapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvProgramHistory;

    private ItemProgramDetailHistoryHorizontalWrapBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvProgramHistory) {
        this.rootView = rootView;
        this.rvProgramHistory = rvProgramHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgramDetailHistoryHorizontalWrapBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgramDetailHistoryHorizontalWrapBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only informs layout params during inflation; adding to it happens below, and only
        // when attachToParent is true with a non-null parent.
        View root = inflater.inflate(R.layout.item_program_detail_history_horizontal_wrap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgramDetailHistoryHorizontalWrapBinding bind(@NonNull View rootView) {
        int id;
        // With one required child, a break here can only mean rv_program_history was not found
        // under the root. id therefore always names it in the message.
        missingId: {
            id = R.id.rv_program_history;
            RecyclerView rvProgramHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvProgramHistory == null) {
                break missingId;
            }

            // The RecyclerView is handed over as found; the root must be a ConstraintLayout or the
            // cast throws ClassCastException.
            return new ItemProgramDetailHistoryHorizontalWrapBinding((ConstraintLayout) rootView, rvProgramHistory);
        }
        // Builds the message from the resource name of rv_program_history, the only id this block
        // can break on.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
