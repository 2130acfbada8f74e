/*
 * Wraps the fans-club dialog layout with plain view binding. inflate builds the view tree and
 * passes it to bind, which finds the single required container and throws if it is absent. bind
 * casts the root, so the root must be a LinearLayout.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.push.R;

public final class DialogMyFansClubBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flFansClubContainer;

    private DialogMyFansClubBinding(@NonNull LinearLayout rootView,
                                    @NonNull FrameLayout flFansClubContainer) {
        this.rootView = rootView;
        this.flFansClubContainer = flFansClubContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMyFansClubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMyFansClubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build the root's layout params from
        // the parent. Attaching, when requested, is done by addView, so parent must not be null in
        // that case.
        View root = inflater.inflate(R.layout.dialog_my_fans_club, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMyFansClubBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block sends a failed lookup to one shared error path, with id still naming
        // the view that was not found.
        missingId: {
            id = R.id.fl_fans_club_container;
            FrameLayout flFansClubContainer = ViewBindings.findChildViewById(rootView, id);
            if (flFansClubContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new DialogMyFansClubBinding((LinearLayout) rootView, flFansClubContainer);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
