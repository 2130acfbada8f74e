/*
 * Gives typed access to the views of the dialog_operate_success_layout layout, so callers need not
 * repeat id lookups. Either inflate overload creates the view tree and hands it to bind. bind can
 * also be called directly on a view tree that is already inflated. It finds each required child by
 * id and builds the instance only when all five are present. Every field is set once in the
 * private constructor. A missing child stops construction with an exception that names its id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * Instances come only from bind, so once an instance exists, every non-null field refers to a view
 * that was actually found.
 */
public final class DialogOperateSuccessLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FontTextView contentText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FontTextView negativeBtn;

    @NonNull
    public final LiveButton positiveBtn;

    @NonNull
    public final FontTextView title;

    private DialogOperateSuccessLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FontTextView contentText, @NonNull ImageView icon,
            @NonNull FontTextView negativeBtn, @NonNull LiveButton positiveBtn,
            @NonNull FontTextView title) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.icon = icon;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOperateSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOperateSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root below if asked; a given
        // parent still supplies layout params. When attachToParent is true, parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_operate_success_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOperateSuccessLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the view that
        // was not found. The lookups run in a fixed order: with content_text and title both
        // absent, the error names content_text and the later lookups never run.
        missingId: {
            id = R.id.content_text;
            FontTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.negative_btn;
            FontTextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
            if (negativeBtn == null) {
                break missingId;
            }

            id = R.id.positive_btn;
            LiveButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }

            id = R.id.title;
            FontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all five lookups succeed, so a missing child
            // is reported before a wrong root type would be.
            return new DialogOperateSuccessLayoutBinding((RelativeLayout) rootView, contentText,
                    icon, negativeBtn, positiveBtn, title);
        }
        // Reached only through a break; turns the numeric id into its resource name so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
