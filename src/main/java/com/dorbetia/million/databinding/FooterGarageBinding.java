/*
 * Wraps the footer_garage layout, whose root is a RelativeLayout holding one FontTextView. inflate
 * produces the root and bind looks up btn_to_car_show, throwing NullPointerException with its
 * resource name if it is absent.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;

public final class FooterGarageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FontTextView btnToCarShow;

    private FooterGarageBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView btnToCarShow
    ) {
        this.rootView = rootView;
        this.btnToCarShow = btnToCarShow;
    }

    /**
     * Returns the RelativeLayout root, narrowed from the ViewBinding return type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterGarageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterGarageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; attachToParent true with a null
        // parent throws in addView.
        View root = inflater.inflate(R.layout.footer_garage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterGarageBinding bind(@NonNull View rootView) {
        // A single lookup, so a failure here always reports btn_to_car_show.
        int id = R.id.btn_to_car_show;
        FontTextView btnToCarShow = ViewBindings.findChildViewById(rootView, id);
        if (btnToCarShow == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Unlike the dialog layouts in this package, the root is cast to RelativeLayout, so
        // binding a root of any other class throws ClassCastException.
        return new FooterGarageBinding((RelativeLayout) rootView, btnToCarShow);
    }
}
