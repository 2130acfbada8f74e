/*
 * Binds the fragment_expression layout, a LinearLayout holding a circle indicator and two
 * GridPagerView instances. inflate creates the tree and calls bind. bind looks up circleIndicator,
 * then the horizontal pager, then the vertical pager, and returns a binding only if all three
 * exist. Both pager fields share the GridPagerView type, so only their ids tell them apart.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.gridPage.GridPagerView;

public final class FragmentExpressionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleIndicator circleIndicator;

    /**
     * Resolved from R.id.gridPagerViewHorizontal. Swapping the two ids in the layout would swap
     * which pager each field refers to, with no error.
     */
    @NonNull
    public final GridPagerView gridPagerViewHorizontal;

    @NonNull
    public final GridPagerView gridPagerViewVertical;

    private FragmentExpressionBinding(@NonNull LinearLayout rootView,
            @NonNull CircleIndicator circleIndicator,
            @NonNull GridPagerView gridPagerViewHorizontal,
            @NonNull GridPagerView gridPagerViewVertical) {
        this.rootView = rootView;
        this.circleIndicator = circleIndicator;
        this.gridPagerViewHorizontal = gridPagerViewHorizontal;
        this.gridPagerViewVertical = gridPagerViewVertical;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. The root is added to parent below only when
        // attachToParent is true, and that then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpressionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first miss. If circleIndicator is found but gridPagerViewHorizontal
        // is not, id is left as R.id.gridPagerViewHorizontal and the vertical pager is never
        // searched for.
        missingId: {
            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            id = R.id.gridPagerViewHorizontal;
            GridPagerView gridPagerViewHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (gridPagerViewHorizontal == null) {
                break missingId;
            }

            id = R.id.gridPagerViewVertical;
            GridPagerView gridPagerViewVertical = ViewBindings.findChildViewById(rootView, id);
            if (gridPagerViewVertical == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all three lookups succeed.
            return new FragmentExpressionBinding((LinearLayout) rootView, circleIndicator,
                    gridPagerViewHorizontal, gridPagerViewVertical);
        }
        // Turns the failed id into its resource name so the exception message points at the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
