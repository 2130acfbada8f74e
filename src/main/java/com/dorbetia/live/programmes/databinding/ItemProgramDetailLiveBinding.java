/*
 * Binds a RelativeLayout item holding a title FontTextView and a RecyclerView list. inflate builds
 * it from item_program_detail_live, and bind resolves rv_program_live before tv_title. If both are
 * missing, the error names rv_program_live.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;

/**
 * 正在直播节目列表
 */
public final class ItemProgramDetailLiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvProgramLive;

    @NonNull
    public final FontTextView tvTitle;

    private ItemProgramDetailLiveBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rvProgramLive, @NonNull FontTextView tvTitle) {
        this.rootView = rootView;
        this.rvProgramLive = rvProgramLive;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgramDetailLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgramDetailLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the new root itself; attachToParent true
        // then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.item_program_detail_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgramDetailLiveBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view currently searched, so the break leaves it at the first missing one.
        // For example, if the RecyclerView is present but the title is absent, id ends as
        // R.id.tv_title.
        missingId: {
            id = R.id.rv_program_live;
            RecyclerView rvProgramLive = ViewBindings.findChildViewById(rootView, id);
            if (rvProgramLive == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both children are non-null here; a root that is not a RelativeLayout throws
            // ClassCastException at this cast.
            return new ItemProgramDetailLiveBinding((RelativeLayout) rootView, rvProgramLive,
                    tvTitle);
        }
        // The id recorded before the break becomes a readable package:id/entry name in the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
