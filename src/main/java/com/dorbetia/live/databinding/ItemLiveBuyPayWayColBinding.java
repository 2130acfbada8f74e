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

/**
 * A view binding for {@code R.layout.item_live_buy_pay_way_col}.
 */
public final class ItemLiveBuyPayWayColBinding implements ViewBinding {
    /**
     * The root view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The child view {@code @id/iv_logo}.
     */
    @NonNull
    public final ImageView ivLogo;

    /**
     * The child view {@code @id/tv_name}.
     */
    @NonNull
    public final TextView tvName;

    /**
     * Private; bind is the only caller, so ivLogo and tvName are never null.
     */
    private ItemLiveBuyPayWayColBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_live_buy_pay_way_col} without a parent.
     *
     * @return A new `ItemLiveBuyPayWayColBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveBuyPayWayColBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_live_buy_pay_way_col}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemLiveBuyPayWayColBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveBuyPayWayColBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false, so the returned view is this layout's root. It is attached below
        // only when asked.
        @NonNull View root = inflater.inflate(R.layout.item_live_buy_pay_way_col, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the `ItemLiveBuyPayWayColBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveBuyPayWayColBinding bind(@NonNull View root) {
        int id;
        // id tracks the lookup in progress, so a break names iv_logo before tv_name.
        missingId: {
            // R.id.iv_logo
            id = R.id.iv_logo;
            // Must be an ImageView. Another class with this id throws ClassCastException on
            // assignment.
            ImageView ivLogo = ViewBindings.findChildViewById(root, id);
            if (ivLogo == null) {
                break missingId;
            }

            // R.id.tv_name
            id = R.id.tv_name;
            // Any TextView subclass with this id satisfies the lookup.
            TextView tvName = ViewBindings.findChildViewById(root, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a LinearLayout.
            return new ItemLiveBuyPayWayColBinding((LinearLayout) root, ivLogo, tvName);
        }
        // Only a failed lookup reaches here. The message carries the resource name of id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
