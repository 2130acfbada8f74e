/*
 * Gives typed access to the views of the dialog_select_city layout, whose root is a LinearLayout.
 * inflate creates the tree and defers to bind. bind resolves nine required children by id in a
 * fixed order and constructs the binding only when all of them are found. A caller gets one of two
 * results. Either every field is set, or a NullPointerException names the first id that could not
 * be found; no partially filled binding is returned.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fields are public and final, so callers read views straight off the binding, and they cannot be
 * reassigned after bind.
 */
public final class DialogSelectCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView btnCancel;

    @NonNull
    public final FontTextView btnConfirm;

    /**
     * The view with id indicator must be a MagicIndicator or a subclass. Otherwise the implicit
     * cast of the generic lookup result fails with ClassCastException.
     */
    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ImageView ivCheckArea;

    @NonNull
    public final ImageView ivCheckCurrent;

    @NonNull
    public final RelativeLayout layoutCurrentArea;

    @NonNull
    public final RelativeLayout layoutNotSelectArea;

    @NonNull
    public final FontTextView tvCurrentLocation;

    /**
     * Likewise, vp_city must be an RtlViewPager for the assignment from the generic lookup to
     * succeed.
     */
    @NonNull
    public final RtlViewPager vpCity;

    private DialogSelectCityBinding(@NonNull LinearLayout rootView,
            @NonNull FontTextView btnCancel, @NonNull FontTextView btnConfirm,
            @NonNull MagicIndicator indicator, @NonNull ImageView ivCheckArea,
            @NonNull ImageView ivCheckCurrent, @NonNull RelativeLayout layoutCurrentArea,
            @NonNull RelativeLayout layoutNotSelectArea, @NonNull FontTextView tvCurrentLocation,
            @NonNull RtlViewPager vpCity) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.indicator = indicator;
        this.ivCheckArea = ivCheckArea;
        this.ivCheckCurrent = ivCheckCurrent;
        this.layoutCurrentArea = layoutCurrentArea;
        this.layoutNotSelectArea = layoutNotSelectArea;
        this.tvCurrentLocation = tvCurrentLocation;
        this.vpCity = vpCity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Form for callers without a container; the result is detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach always false; attaching, if requested, is done just below.
        View root = inflater.inflate(R.layout.dialog_select_city, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCityBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the first missing view. For example, with btn_cancel present
        // but btn_confirm absent, id holds R.id.btn_confirm and the remaining seven lookups never
        // run.
        missingId: {
            id = R.id.btn_cancel;
            FontTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            FontTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_check_area;
            ImageView ivCheckArea = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckArea == null) {
                break missingId;
            }

            id = R.id.iv_check_current;
            ImageView ivCheckCurrent = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckCurrent == null) {
                break missingId;
            }

            id = R.id.layout_current_area;
            RelativeLayout layoutCurrentArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrentArea == null) {
                break missingId;
            }

            id = R.id.layout_not_select_area;
            RelativeLayout layoutNotSelectArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotSelectArea == null) {
                break missingId;
            }

            id = R.id.tv_current_location;
            FontTextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLocation == null) {
                break missingId;
            }

            // vp_city is looked up last, so it is reported missing only when the eight earlier
            // views are all present.
            id = R.id.vp_city;
            RtlViewPager vpCity = ViewBindings.findChildViewById(rootView, id);
            if (vpCity == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds; a root that is not a LinearLayout
            // fails with ClassCastException here.
            return new DialogSelectCityBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    indicator, ivCheckArea, ivCheckCurrent, layoutCurrentArea, layoutNotSelectArea,
                    tvCurrentLocation, vpCity);
        }
        // Reached only through a break out of the labelled block, when id names a view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
