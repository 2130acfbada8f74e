package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.official.view.VideoPlayView;

/**
 * A view binding for {@code R.layout.item_link_living_play}.
 */
public final class ItemLinkLivingPlayBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout, and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The child view {@code @id/bgView}.
     */
    @NonNull
    public final View bgView;

    /**
     * The child view {@code @id/playView}.
     */
    @NonNull
    public final VideoPlayView playView;

    /**
     * Private; bind is the only caller, so bgView and playView are never null.
     */
    private ItemLinkLivingPlayBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
            @NonNull VideoPlayView playView) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.playView = playView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_link_living_play} without a parent.
     *
     * @return A new `ItemLinkLivingPlayBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkLivingPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_link_living_play}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemLinkLivingPlayBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkLivingPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attaching. The view is added by hand below, so the
        // binding's root is the inflated view itself.
        @NonNull View root = inflater.inflate(R.layout.item_link_living_play, parent, false);
        if (attachToParent) {
            // Needs a non-null parent. With a null parent and attachToParent true this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the `ItemLinkLivingPlayBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkLivingPlayBinding bind(@NonNull View root) {
        int id;
        // id keeps the id being searched, so a break reports bgView before playView when both are
        // absent.
        missingId: {
            // R.id.bgView
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(root, id);
            if (bgView == null) {
                break missingId;
            }

            // R.id.playView
            id = R.id.playView;
            // A view with this id that is not a VideoPlayView fails with ClassCastException on
            // assignment.
            VideoPlayView playView = ViewBindings.findChildViewById(root, id);
            if (playView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here.
            return new ItemLinkLivingPlayBinding((FrameLayout) root, bgView, playView);
        }
        // Reached only by break. The message carries the resource name of the missing id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
