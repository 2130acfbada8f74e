/*
 * Binds the fragment_select_city_area layout, which consists of a single RecyclerView root. bind
 * therefore only casts the root, with no id lookup, and exposes it both through getRoot and as
 * recyclerView.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;

public final class FragmentSelectCityAreaBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object as rootView, not a child found by id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentSelectCityAreaBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectCityAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectCityAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root to parent afterwards when asked; that path
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_select_city_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectCityAreaBinding bind(@NonNull View rootView) {
        // The only explicit check, since there are no lookups that could fail; a null root throws
        // with message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the inflated root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new FragmentSelectCityAreaBinding((RecyclerView) rootView, recyclerView);
    }
}
