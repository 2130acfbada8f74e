/*
 * Gives typed access to the view_live_follow_status layout: a FrameLayout root holding an
 * ImageView with id iv_status. Both inflate overloads end in bind, which finds the image by id and
 * pairs it with the root. If the image is missing, bind throws a NullPointerException naming the
 * missing id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;

public final class ViewLiveFollowStatusBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    /**
     * This is the same FrameLayout that rootView and getRoot() hold, because bind passes one cast
     * view for both.
     */
    @NonNull
    public final FrameLayout root;

    private ViewLiveFollowStatusBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStatus, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveFollowStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveFollowStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here, since attachment happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_live_follow_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveFollowStatusBinding bind(@NonNull View rootView) {
        int id;
        // If iv_status is not found, control breaks to the throw with id still set to it.
        missingId: {
            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            // This cast and the one below are of the same object, so root == getRoot(). A root
            // that is not a FrameLayout fails here with ClassCastException.
            FrameLayout root = (FrameLayout) rootView;

            return new ViewLiveFollowStatusBinding((FrameLayout) rootView, ivStatus, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
