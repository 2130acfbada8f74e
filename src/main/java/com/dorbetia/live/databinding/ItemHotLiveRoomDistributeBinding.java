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
import com.dorbetia.live.widget.DistributeRoomView;

/**
 * A view binding for {@code R.layout.item_hot_live_room_distribute}.
 */
public final class ItemHotLiveRoomDistributeBinding implements ViewBinding {
    /**
     * Holds the same object as layoutDistribute, because bind passes the root view for both.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The child view {@code @id/distribute_room_view}.
     */
    @NonNull
    public final DistributeRoomView distributeRoomView;

    /**
     * The root view, also returned by {@link #getRoot()}.
     */
    @NonNull
    public final FrameLayout layoutDistribute;

    /**
     * Private, so instances come only from bind, after every required child was found non-null.
     */
    private ItemHotLiveRoomDistributeBinding(@NonNull FrameLayout rootView,
            @NonNull DistributeRoomView distributeRoomView, @NonNull FrameLayout layoutDistribute) {
        this.rootView = rootView;
        this.distributeRoomView = distributeRoomView;
        this.layoutDistribute = layoutDistribute;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_hot_live_room_distribute} without a parent.
     *
     * @return A new `ItemHotLiveRoomDistributeBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemHotLiveRoomDistributeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_hot_live_room_distribute}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemHotLiveRoomDistributeBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemHotLiveRoomDistributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view below still lets parent supply layout params,
        // and the returned view is the inflated root, never parent.
        @NonNull View root = inflater.inflate(R.layout.item_hot_live_room_distribute, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the `ItemHotLiveRoomDistributeBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemHotLiveRoomDistributeBinding bind(@NonNull View root) {
        int id;
        // id always holds the last id looked up, so a break leaves it naming the child that was
        // not found.
        missingId: {
            // R.id.distribute_room_view
            id = R.id.distribute_room_view;
            DistributeRoomView distributeRoomView = ViewBindings.findChildViewById(root, id);
            if (distributeRoomView == null) {
                break missingId;
            }

            // The root itself carries the layout's id, so it is bound by a cast, not by a lookup.
            // A root that is not a FrameLayout throws ClassCastException.
            FrameLayout layoutDistribute = (FrameLayout) root;
            return new ItemHotLiveRoomDistributeBinding((FrameLayout) root, distributeRoomView,
                layoutDistribute);
        }
        // Reached only through a break. Turns the numeric id into its resource name for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
