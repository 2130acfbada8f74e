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

/**
 * A view binding for {@code R.layout.item_link_seat}.
 */
public final class ItemLinkSeatBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The child view {@code @id/bottomDivider}.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * The child view {@code @id/startDivider}.
     */
    @NonNull
    public final View startDivider;

    /**
     * The child view {@code @id/viewConnected}.
     */
    @NonNull
    public final ItemLinkSeatConnectedBinding viewConnected;

    /**
     * The child view {@code @id/viewOther}.
     */
    @NonNull
    public final ItemLinkSeatOtherBinding viewOther;

    /**
     * viewConnected and viewOther hold bindings of included layouts, not the views themselves.
     */
    private ItemLinkSeatBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
            @NonNull View startDivider, @NonNull ItemLinkSeatConnectedBinding viewConnected,
            @NonNull ItemLinkSeatOtherBinding viewOther) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.startDivider = startDivider;
        this.viewConnected = viewConnected;
        this.viewOther = viewOther;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_link_seat} without a parent.
     *
     * @return A new `ItemLinkSeatBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_link_seat}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemLinkSeatBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added below only when attachToParent is set. The binding always
        // wraps the inflated root.
        @NonNull View root = inflater.inflate(R.layout.item_link_seat, parent, false);
        if (attachToParent) {
            // NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the `ItemLinkSeatBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLinkSeatBinding bind(@NonNull View root) {
        int id;
        // id is overwritten before each lookup. On a break it names the first absent child:
        // bottomDivider, startDivider, viewConnected, then viewOther.
        missingId: {
            // R.id.bottomDivider
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(root, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // R.id.startDivider
            id = R.id.startDivider;
            View startDivider = ViewBindings.findChildViewById(root, id);
            if (startDivider == null) {
                break missingId;
            }

            // R.id.viewConnected
            id = R.id.viewConnected;
            // Fetched as a plain View because its children are bound by
            // ItemLinkSeatConnectedBinding.bind below.
            View viewConnected = ViewBindings.findChildViewById(root, id);
            if (viewConnected == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException or ClassCastException for the
            // included layout. Such an exception leaves this method directly, before viewOther is
            // looked up.
            ItemLinkSeatConnectedBinding binding_viewConnected = ItemLinkSeatConnectedBinding.bind(viewConnected);

            // R.id.viewOther
            id = R.id.viewOther;
            View viewOther = ViewBindings.findChildViewById(root, id);
            if (viewOther == null) {
                break missingId;
            }
            // The included root must be a FrameLayout with ivIcon and tvText, or
            // ItemLinkSeatOtherBinding.bind throws.
            ItemLinkSeatOtherBinding binding_viewOther = ItemLinkSeatOtherBinding.bind(viewOther);

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemLinkSeatBinding((FrameLayout) root, bottomDivider, startDivider,
                binding_viewConnected, binding_viewOther);
        }
        // Only a break lands here, with id still set to the missing child.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
