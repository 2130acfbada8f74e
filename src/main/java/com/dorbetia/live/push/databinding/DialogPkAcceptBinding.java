/*
 * Holds direct references to the PK-accept dialog's views, which bind finds once after inflate
 * creates the tree. bind checks eleven ids in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. The button and account views come from included
 * layouts, so they are stored as their own binding objects rather than as raw views. Callers then
 * read the public fields; nothing here changes a view.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.dorbetia.live.base.widget.LiveAvatarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.databinding.ViewCallOrPkAcceptButtonBinding;
import com.dorbetia.live.databinding.ViewCallOrPkAcceptNameBinding;
import com.dorbetia.live.push.R;

public final class DialogPkAcceptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LiveAvatarView ivAvatar;

    /**
     * This is the binding of the included button layout, not a view, and the included views are
     * reached through it.
     */
    @NonNull
    public final ViewCallOrPkAcceptButtonBinding layoutButton;

    /**
     * Like layoutButton, this wraps an included layout in its own binding instead of holding the
     * container view.
     */
    @NonNull
    public final ViewCallOrPkAcceptNameBinding llAccount;

    @NonNull
    public final LinearLayout llPkContent;

    @NonNull
    public final FontTextView tvContent;

    @NonNull
    public final FontTextView tvCountDown;

    @NonNull
    public final FontTextView tvDesc;

    @NonNull
    public final FontTextView tvPunishment;

    @NonNull
    public final FontTextView tvTime;

    @NonNull
    public final FontTextView tvTitle;

    @NonNull
    public final View viewAvatarBg;

    /**
     * The constructor is private, so instances come only from bind, which has already found every
     * view before calling it.
     */
    private DialogPkAcceptBinding(@NonNull ConstraintLayout rootView, @NonNull LiveAvatarView ivAvatar,
            @NonNull ViewCallOrPkAcceptButtonBinding layoutButton,
            @NonNull ViewCallOrPkAcceptNameBinding llAccount, @NonNull LinearLayout llPkContent,
            @NonNull FontTextView tvContent, @NonNull FontTextView tvCountDown,
            @NonNull FontTextView tvDesc, @NonNull FontTextView tvPunishment,
            @NonNull FontTextView tvTime, @NonNull FontTextView tvTitle,
            @NonNull View viewAvatarBg) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutButton = layoutButton;
        this.llAccount = llAccount;
        this.llPkContent = llPkContent;
        this.tvContent = tvContent;
        this.tvCountDown = tvCountDown;
        this.tvDesc = tvDesc;
        this.tvPunishment = tvPunishment;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewAvatarBg = viewAvatarBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPkAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPkAcceptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent so it gets layout params, but it is never attached
        // by the inflater. addView does the attaching, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_pk_accept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPkAcceptBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break can report exactly the view that
        // failed. For example, if the first four views are found but tv_content is absent, id
        // holds R.id.tv_content, no later lookup runs, and the exception names that resource.
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById returns a generic type, so this assignment inserts a cast. A view
            // with this id but another class fails with ClassCastException rather than giving
            // null.
            LiveAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_button;
            // The included layout's top view is found as a plain View first, so a missing include
            // is caught by the same break path. Only then is it handed to the included layout's
            // own bind.
            View layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }
            ViewCallOrPkAcceptButtonBinding binding_layoutButton = ViewCallOrPkAcceptButtonBinding
                    .bind(layoutButton);

            id = R.id.ll_account;
            View llAccount = ViewBindings.findChildViewById(rootView, id);
            if (llAccount == null) {
                break missingId;
            }
            ViewCallOrPkAcceptNameBinding binding_llAccount = ViewCallOrPkAcceptNameBinding.bind(llAccount);

            id = R.id.ll_pk_content;
            LinearLayout llPkContent = ViewBindings.findChildViewById(rootView, id);
            if (llPkContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            FontTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_punishment;
            FontTextView tvPunishment = ViewBindings.findChildViewById(rootView, id);
            if (tvPunishment == null) {
                break missingId;
            }

            id = R.id.tv_time;
            FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_avatar_bg;
            View viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (viewAvatarBg == null) {
                break missingId;
            }

            // This line is reached only when all eleven lookups succeed. The root cast throws if
            // the top element is not a ConstraintLayout.
            return new DialogPkAcceptBinding((ConstraintLayout) rootView, ivAvatar, binding_layoutButton,
                    binding_llAccount, llPkContent, tvContent, tvCountDown, tvDesc, tvPunishment, tvTime,
                    tvTitle, viewAvatarBg);
        }
        // This line is reached only through a break, so id is always the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
