/*
 * Binds the dialog_user_info_setting layout, whose ConstraintLayout root is exposed twice: as
 * rootView through getRoot and as the public clRoot. inflate creates the tree and calls bind. bind
 * casts the root and then looks up four children by id, in the order divider, layout_state,
 * layout_top and recycler_view. The first missing child ends the lookups and raises a
 * NullPointerException naming it; otherwise every field is filled.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class DialogUserInfoSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView; bind passes the root in for both parameters.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Typed as plain View, so a view of any class with id divider is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final CommonStateLayout layoutState;

    @NonNull
    public final NavigationBar layoutTop;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogUserInfoSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull View divider,
            @NonNull CommonStateLayout layoutState, @NonNull NavigationBar layoutTop,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.divider = divider;
        this.layoutState = layoutState;
        this.layoutTop = layoutTop;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root itself afterwards; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_user_info_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserInfoSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as clRoot, so it is cast rather than looked up. This cast runs
            // first, so a root of the wrong type fails with ClassCastException before any missing
            // child is reported.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.layout_state;
            CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
            if (layoutState == null) {
                break missingId;
            }

            // layout_top is searched for only once divider and layout_state have both been found.
            id = R.id.layout_top;
            NavigationBar layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as clRoot.
            return new DialogUserInfoSettingBinding((ConstraintLayout) rootView, clRoot, divider,
                    layoutState, layoutTop, recyclerView);
        }
        // id still holds the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
