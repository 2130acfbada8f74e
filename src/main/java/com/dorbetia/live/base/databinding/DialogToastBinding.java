/*
 * Wraps the dialog_toast layout, a FrameLayout holding one text view, as a typed binding. inflate
 * builds the view tree and calls bind. bind looks up tv_text and returns the binding, or throws
 * with the resource name if that view is absent.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FontTextView tvText;

    /**
     * Private, so instances come only from bind, after tv_text has been found.
     */
    private DialogToastBinding(@NonNull FrameLayout rootView, @NonNull FontTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; a true attachToParent adds the root afterwards
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToastBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the label still routes the one possible failure to the shared
        // error path below.
        missingId: {
            id = R.id.tv_text;
            FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The FrameLayout cast follows the lookup, so a missing tv_text is reported before a
            // wrong root type would be.
            return new DialogToastBinding((FrameLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
