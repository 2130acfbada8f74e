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
 * A view binding for {@code R.layout.item_live_buy_pay_way}.
 */
public final class ItemLiveBuyPayWayBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The child view {@code @id/iv_logo}.
     */
    @NonNull
    public final ImageView ivLogo;

    /**
     * The child view {@code @id/iv_radio}.
     */
    @NonNull
    public final ImageView ivRadio;

    /**
     * The child view {@code @id/tv_name}.
     */
    @NonNull
    public final TextView tvName;

    /**
     * Private, so every instance comes from bind with ivLogo, ivRadio and tvName all non-null.
     */
    private ItemLiveBuyPayWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
            @NonNull ImageView ivRadio, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivRadio = ivRadio;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code R.layout.item_live_buy_pay_way} without a parent.
     *
     * @return A new `ItemLiveBuyPayWayBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveBuyPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code R.layout.item_live_buy_pay_way}, adding it to {@code parent}
     * when {@code attachToParent} is set.
     *
     * @return A new `ItemLiveBuyPayWayBinding` instance.
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveBuyPayWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned root is this layout, not parent. Attaching
        // is handled below.
        @NonNull View root = inflater.inflate(R.layout.item_live_buy_pay_way, parent, false);
        if (attachToParent) {
            // With a null parent and attachToParent true, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the `ItemLiveBuyPayWayBinding` to an already inflated root view.
     *
     * @param root The root view
     * @return The Binding.
     * @throws NullPointerException if a required child view is missing
     * @see androidx.viewbinding.ViewBinding
     */
    @NonNull
    public static ItemLiveBuyPayWayBinding bind(@NonNull View root) {
        int id;
        // id is set before every lookup. A break therefore reports the first missing child,
        // checked in the order iv_logo, iv_radio, tv_name.
        missingId: {
            // R.id.iv_logo
            id = R.id.iv_logo;
            // The lookup type comes from the assignment. A view with this id of another class
            // throws ClassCastException rather than the missing-view NullPointerException.
            ImageView ivLogo = ViewBindings.findChildViewById(root, id);
            if (ivLogo == null) {
                break missingId;
            }

            // R.id.iv_radio
            id = R.id.iv_radio;
            ImageView ivRadio = ViewBindings.findChildViewById(root, id);
            if (ivRadio == null) {
                break missingId;
            }

            // R.id.tv_name
            id = R.id.tv_name;
            // Any TextView subclass with this id is accepted.
            TextView tvName = ViewBindings.findChildViewById(root, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout. ivLogo and ivRadio
            // share a type, so their order here matters.
            return new ItemLiveBuyPayWayBinding((LinearLayout) root, ivLogo, ivRadio, tvName);
        }
        // Reached only by break. Turns id into its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
