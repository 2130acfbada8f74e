/*
 * Wraps the dialog_million_sheet_list layout, keeping its ConstraintLayout root, a RecyclerView
 * and a plain View. inflate produces the layout root and bind resolves both children by id,
 * throwing NullPointerException with the resource name of the first one that is missing.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.million.R;

public final class DialogMillionSheetListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed RecyclerView; a view of another class under rv_list makes bind throw
     * ClassCastException at the assignment.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final View viewLine;

    private DialogMillionSheetListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvList, @NonNull View viewLine) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMillionSheetListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMillionSheetListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind gets the layout root; a true attachToParent with a null
        // parent then throws in addView.
        View root = inflater.inflate(R.layout.dialog_million_sheet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMillionSheetListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // rv_list is looked up first, so when both views are missing the error names rv_list.
        missingId: {
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new DialogMillionSheetListBinding((ConstraintLayout) rootView, rvList, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
