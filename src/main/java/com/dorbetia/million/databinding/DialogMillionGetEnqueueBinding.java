/*
 * Gives typed access to the seventeen views of the dialog_million_get_enqueue layout under a
 * ConstraintLayout root: a LinearLayout, a ConstraintLayout, three ImageViews, ten FontTextViews
 * and two plain Views. Both inflate methods inflate the layout and hand its root to bind. bind
 * finds the views by id in a fixed order and either builds the object or throws on the first
 * missing id. The object keeps only final references and adds no behaviour beyond returning the
 * root.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;

public final class DialogMillionGetEnqueueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed LinearLayout; bind assigns the looked-up view to this type, so a view of another class
     * under cl_btn fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final LinearLayout clBtn;

    @NonNull
    public final ConstraintLayout clMsg;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivDiamond;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final FontTextView tvBtnText;

    @NonNull
    public final FontTextView tvComment;

    @NonNull
    public final FontTextView tvDiamond;

    @NonNull
    public final FontTextView tvDiamondText;

    @NonNull
    public final FontTextView tvFooter;

    @NonNull
    public final FontTextView tvMinute;

    @NonNull
    public final FontTextView tvName;

    @NonNull
    public final FontTextView tvSecond;

    @NonNull
    public final FontTextView tvSeparator;

    @NonNull
    public final FontTextView tvTime;

    @NonNull
    public final FontTextView tvTitle;

    /**
     * Declared as plain View, so a widget of any class under view_line matches.
     */
    @NonNull
    public final View viewLine;

    /**
     * Declared as plain View as well, so any widget under view_squire_left is accepted.
     */
    @NonNull
    public final View viewSquireLeft;

    /**
     * The ten FontTextView parameters differ only by position, so the argument order in the call
     * at the end of bind must follow this parameter list exactly, or fields end up pointing at the
     * wrong text views without any compile error.
     */
    private DialogMillionGetEnqueueBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout clBtn, @NonNull ConstraintLayout clMsg,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivDiamond, @NonNull ImageView ivGift,
            @NonNull FontTextView tvBtnText, @NonNull FontTextView tvComment,
            @NonNull FontTextView tvDiamond, @NonNull FontTextView tvDiamondText,
            @NonNull FontTextView tvFooter, @NonNull FontTextView tvMinute,
            @NonNull FontTextView tvName, @NonNull FontTextView tvSecond,
            @NonNull FontTextView tvSeparator, @NonNull FontTextView tvTime,
            @NonNull FontTextView tvTitle, @NonNull View viewLine,
            @NonNull View viewSquireLeft) {
        this.rootView = rootView;
        this.clBtn = clBtn;
        this.clMsg = clMsg;
        this.ivAvatar = ivAvatar;
        this.ivDiamond = ivDiamond;
        this.ivGift = ivGift;
        this.tvBtnText = tvBtnText;
        this.tvComment = tvComment;
        this.tvDiamond = tvDiamond;
        this.tvDiamondText = tvDiamondText;
        this.tvFooter = tvFooter;
        this.tvMinute = tvMinute;
        this.tvName = tvName;
        this.tvSecond = tvSecond;
        this.tvSeparator = tvSeparator;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewSquireLeft = viewSquireLeft;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMillionGetEnqueueBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root's
        // layout_ attributes stay unapplied until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMillionGetEnqueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root, which bind
        // needs; attaching happens separately below.
        View root = inflater.inflate(R.layout.dialog_million_get_enqueue, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMillionGetEnqueueBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // The lookups run in the order listed, and each one writes id first, so a break leaves id
        // on the first absent view. For example, if tv_minute and tv_second are both missing, only
        // tv_minute is reported, because tv_second is never reached.
        missingId: {
            id = R.id.cl_btn;
            // findChildViewById is generic, so the cast to LinearLayout happens at this assignment
            // and not inside the lookup.
            LinearLayout clBtn = ViewBindings.findChildViewById(rootView, id);
            if (clBtn == null) {
                break missingId;
            }

            id = R.id.cl_msg;
            ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
            if (clMsg == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_diamond;
            ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamond == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tv_btn_text;
            FontTextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnText == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            FontTextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_diamond;
            FontTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamond == null) {
                break missingId;
            }

            id = R.id.tv_diamond_text;
            FontTextView tvDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondText == null) {
                break missingId;
            }

            id = R.id.tv_footer;
            FontTextView tvFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvFooter == null) {
                break missingId;
            }

            id = R.id.tv_minute;
            FontTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tv_name;
            FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_second;
            FontTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_separator;
            FontTextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
            if (tvSeparator == null) {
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

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_squire_left;
            View viewSquireLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewSquireLeft == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even
            // when all seventeen children were found.
            return new DialogMillionGetEnqueueBinding((ConstraintLayout) rootView, clBtn, clMsg,
                    ivAvatar, ivDiamond, ivGift, tvBtnText, tvComment, tvDiamond, tvDiamondText,
                    tvFooter, tvMinute, tvName, tvSecond, tvSeparator, tvTime, tvTitle, viewLine,
                    viewSquireLeft);
        }
        // Reached only through a break, so id here is always the id that failed its lookup;
        // getResourceName gives its package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
