/*
 * Wraps the dialog_million_sheet_list_none layout: a ConstraintLayout root with one FontTextView.
 * With only one view to find, bind checks it directly without a labelled block, and throws
 * NullPointerException naming tv_lottery_desc when it is absent.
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

public final class DialogMillionSheetListNoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView tvLotteryDesc;

    private DialogMillionSheetListNoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView tvLotteryDesc) {
        this.rootView = rootView;
        this.tvLotteryDesc = tvLotteryDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied yet.
     */
    @NonNull
    public static DialogMillionSheetListNoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMillionSheetListNoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root for bind; attaching with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_million_sheet_list_none, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMillionSheetListNoneBinding bind(@NonNull View rootView) {
        // Only one lookup, so the failing id is always tv_lottery_desc and no running id variable
        // is needed.
        int id = R.id.tv_lottery_desc;
        FontTextView tvLotteryDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvLotteryDesc == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new DialogMillionSheetListNoneBinding((ConstraintLayout) rootView, tvLotteryDesc);
    }
}
