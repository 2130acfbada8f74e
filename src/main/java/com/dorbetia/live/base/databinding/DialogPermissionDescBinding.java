/*
 * Binds the dialog_permission_desc layout to three typed views, one of which is the layout's own
 * root. The inflate overloads create the tree and pass it to bind. bind reuses the root as the
 * background view and looks up the two text views by id. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogPermissionDescBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView: bind assigns the root to both fields, so this is not a separate
     * child.
     */
    @NonNull
    public final RelativeLayout permissionDescBackground;

    @NonNull
    public final FontTextView permissionDescContent;

    @NonNull
    public final FontTextView permissionDescTitle;

    private DialogPermissionDescBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout permissionDescBackground,
            @NonNull FontTextView permissionDescContent, @NonNull FontTextView permissionDescTitle) {
        this.rootView = rootView;
        this.permissionDescBackground = permissionDescBackground;
        this.permissionDescContent = permissionDescContent;
        this.permissionDescTitle = permissionDescTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionDescBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation rather than by the inflater; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_permission_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionDescBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The background is the root view itself, so it needs no lookup. This cast runs before
            // any id check and fails with ClassCastException if the layout root is not a
            // RelativeLayout.
            RelativeLayout permissionDescBackground = (RelativeLayout) rootView;

            // Content is checked before title, so if both are missing the exception reports
            // permission_desc_content.
            id = R.id.permission_desc_content;
            FontTextView permissionDescContent = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescContent == null) {
                break missingId;
            }

            id = R.id.permission_desc_title;
            FontTextView permissionDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescTitle == null) {
                break missingId;
            }

            return new DialogPermissionDescBinding((RelativeLayout) rootView,
                    permissionDescBackground, permissionDescContent, permissionDescTitle);
        }
        // Only reached after a break, with id set to whichever text view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
