/*
 * Binds the game banner item, a LinearLayout whose only bound child is a BzAnimView. Both inflate
 * overloads lead into bind, which either finds that view and returns the binding or throws naming
 * its ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ItemLiveGameBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BzAnimView ivAnimView;

    private ItemLiveGameBannerBinding(@NonNull LinearLayout rootView,
            @NonNull BzAnimView ivAnimView) {
        this.rootView = rootView;
        this.ivAnimView = ivAnimView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveGameBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveGameBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only sets layout params. Adding to the
        // parent happens afterwards, where a true flag with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_live_game_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveGameBannerBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_anim_view;
            BzAnimView ivAnimView = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimView == null) {
                break missingId;
            }

            return new ItemLiveGameBannerBinding((LinearLayout) rootView, ivAnimView);
        }
        // Only iv_anim_view is looked up, so a failure here always names id/iv_anim_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
