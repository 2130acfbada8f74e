/*
 * Binds the gift effect item: a BzAnimView, an avatar image, a nested LinearLayout and four text
 * views under a LinearLayout root. bind resolves the seven children in declared order, then casts
 * the root and calls the private constructor. The first missing child stops the search and
 * produces an exception with its resource name. Two of the text views are FontTextView and two are
 * plain TextView, and each assigned type is checked as its lookup returns.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ItemLiveGiftEffectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BzAnimView animView;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * A LinearLayout found by ID under the root, distinct from rootView.
     */
    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final FontTextView tvAction;

    @NonNull
    public final TextView tvCombo;

    /**
     * Bound from the tv_combo_2 ID; tvCombo and tvCombo2 are separate views of the same type.
     */
    @NonNull
    public final TextView tvCombo2;

    @NonNull
    public final FontTextView tvDesc;

    private ItemLiveGiftEffectBinding(@NonNull LinearLayout rootView,
            @NonNull BzAnimView animView, @NonNull ImageView ivAvatar,
            @NonNull LinearLayout llText, @NonNull FontTextView tvAction, @NonNull TextView tvCombo,
            @NonNull TextView tvCombo2, @NonNull FontTextView tvDesc) {
        this.rootView = rootView;
        this.animView = animView;
        this.ivAvatar = ivAvatar;
        this.llText = llText;
        this.tvAction = tvAction;
        this.tvCombo = tvCombo;
        this.tvCombo2 = tvCombo2;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveGiftEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveGiftEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach even when a parent is given; attaching happens just below,
        // where a true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_live_gift_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveGiftEffectBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // This ID is camel-case, unlike the others, so a missing view here gives a message
            // ending in id/animView.
            id = R.id.animView;
            BzAnimView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_text;
            LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
            if (llText == null) {
                break missingId;
            }

            id = R.id.tv_action;
            FontTextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_combo;
            // With seven sequential checks, a layout missing both combo views reports only
            // tv_combo, and tv_combo_2 and tv_desc are never looked up.
            TextView tvCombo = ViewBindings.findChildViewById(rootView, id);
            if (tvCombo == null) {
                break missingId;
            }

            id = R.id.tv_combo_2;
            TextView tvCombo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCombo2 == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The LinearLayout cast on rootView runs only after all seven lookups succeed; a root
            // of another type throws ClassCastException here.
            return new ItemLiveGiftEffectBinding((LinearLayout) rootView, animView, ivAvatar,
                    llText, tvAction, tvCombo, tvCombo2, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
