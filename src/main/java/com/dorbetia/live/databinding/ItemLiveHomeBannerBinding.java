/*
 * Binds the home banner item: a ZPViewPager2 pager, an IndicatorView, a FrameLayout placeholder
 * and a mask view under a CardView root. Either inflate overload builds the tree and passes it to
 * bind. bind resolves the four children in a fixed order and then casts the root to CardView. A
 * missing child ends the lookup with a NullPointerException carrying that child's resource name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.IndicatorView;
import com.dorbetia.live.base.widget.ZPViewPager2;

public final class ItemLiveHomeBannerBinding implements ViewBinding {
    /**
     * Typed as CardView, which getRoot returns so callers can set card properties without a cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final FrameLayout layoutPlaceholder;

    /**
     * A plain View, so any view type with the mask_view ID passes the lookup.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final ZPViewPager2 viewPager;

    private ItemLiveHomeBannerBinding(@NonNull CardView rootView,
            @NonNull IndicatorView indicatorView, @NonNull FrameLayout layoutPlaceholder,
            @NonNull View maskView, @NonNull ZPViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.layoutPlaceholder = layoutPlaceholder;
        this.maskView = maskView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with a null parent and no attaching, so the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveHomeBannerBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.indicator_view;
            IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.layout_placeholder;
            FrameLayout layoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlaceholder == null) {
                break missingId;
            }

            id = R.id.mask_view;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // Looked up last, so a layout missing both the pager and the indicator reports
            // indicator_view.
            ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast comes after the lookups, so a root that is not a CardView throws
            // ClassCastException instead of the missing-view error.
            return new ItemLiveHomeBannerBinding((CardView) rootView, indicatorView,
                    layoutPlaceholder, maskView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
