/*
 * Wraps the dialog_million_get_nothing layout, keeping its ConstraintLayout root and two
 * FontTextViews. The inflate methods inflate the layout and pass its root to bind, which looks up
 * both text views and throws NullPointerException naming the first one it cannot find.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;

public final class DialogMillionGetNothingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView tvBtnFooter;

    @NonNull
    public final FontTextView tvDesc;

    /**
     * Private, so instances only come from bind after both views were found.
     */
    private DialogMillionGetNothingBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView tvBtnFooter, @NonNull FontTextView tvDesc) {
        this.rootView = rootView;
        this.tvBtnFooter = tvBtnFooter;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout_ attributes are not applied at inflation time.
     */
    @NonNull
    public static DialogMillionGetNothingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMillionGetNothingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root rather than parent;
        // attaching, which needs a non-null parent, happens afterwards.
        View root = inflater.inflate(R.layout.dialog_million_get_nothing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMillionGetNothingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // tv_btn_footer is checked before tv_desc, so if both are missing the error names
        // tv_btn_footer.
        missingId: {
            id = R.id.tv_btn_footer;
            FontTextView tvBtnFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnFooter == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the view given to bind is not a
            // ConstraintLayout.
            return new DialogMillionGetNothingBinding((ConstraintLayout) rootView, tvBtnFooter,
                    tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
