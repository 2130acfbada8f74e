/*
 * Scales a view tree to the device's screen width and can install the result as an Activity's
 * content view. scaleView gets the shared width ratio from ScreenAdapter.instance, runs every
 * registered ViewScaler on the view, then repeats on each child depth-first. setScaledContentView
 * unwraps context wrappers until it reaches an Activity, then passes the scaled tree to
 * setContentView.
 */
package com.alibaba.security.tools.flexible.build;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public class AutoScaleHelper<T> {

    /**
     * Held context, set from the constructor argument; both methods below take their own context
     * parameter instead.
     */
    public Context context;
    /**
     * True with the two-argument constructor, otherwise the value passed as withConfig.
     */
    public boolean applied = false;

    public final void setScaledContentView(Context context, View view) {
        // Activity is itself a ContextWrapper, so this test must come first or an Activity would
        // be unwrapped past and never used.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The whole tree is scaled before it is attached, so it is laid out with the scaled
            // sizes.
            activity.setContentView(scaleView(context, view));
        } else if (context instanceof ContextWrapper) {
            // Recurses through wrapper layers, for example a theme wrapper around an Activity,
            // until an Activity is found.
            setScaledContentView(((ContextWrapper) context).getBaseContext(), view);
        } else {
            // A wrapper chain that ends without any Activity, such as one rooted in the
            // application context, stops here.
            throw new IllegalStateException("Context is not an Activity, can't set content view");
        }
    }

    public AutoScaleHelper(T owner, Context context){
        this.context = context;
        this.applied = true;
    }

    public AutoScaleHelper(T owner, Context context, boolean withConfig) {
        this.context = context;
        this.applied = withConfig;
    }

    public final View scaleView(Context context, View view) {
        // Fetched again for every view in the recursion; ScreenAdapter caches the display metrics,
        // so each call gives the same ratio.
        BigDecimal ratio = ScreenAdapter.instance.getRatio(context);
        for (ViewScaler scaler : ScreenAdapter.instance.getScalers()) {
            // Scalers run in their registration order and each one decides for itself whether the
            // view's type applies.
            scaler.scale(view, ratio);
        }

        // Children are scaled after their parent, depth-first; a leaf view gets only the scaler
        // pass above.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(context, group.getChildAt(i));
            }
        }

        return view;
    }
}
