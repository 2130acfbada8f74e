/*
 * A RelativeLayout that routes post, postDelayed and getHandler to a DynamicHelper wrapping this
 * view, with an option to draw the whole container through a software layer.
 */
package com.opensource.svgaplayer.dynamic.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.dynamic.DynamicHelper;
import com.opensource.svgaplayer.dynamic.IDynamicView;

public class DynamicRelativeLayout extends RelativeLayout implements IDynamicView {
    public DynamicRelativeLayout(Context context) {
        super(context);
    }

    public DynamicRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The superclass constructor finishes before this initializer runs, so any post, postDelayed
     * or getHandler call made during construction finds helper null and uses the plain
     * RelativeLayout path.
     */
    private final DynamicHelper helper = new DynamicHelper(this);

    /**
     * 使用软件层绘制此 View
     */
    public void solveChildViewGap() {
        // Drawing then goes through an off-screen software bitmap instead of hardware
        // acceleration; passing null as the Paint applies no extra paint when the layer is
        // composited.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean post(Runnable action) {
        if (helper == null) {
            return super.post(action);
        }
        return helper.post(action);
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        if (helper == null) {
            return super.postDelayed(action, delayMillis);
        }
        return helper.postDelayed(action, delayMillis);
    }

    @Override
    public Handler getHandler() {
        if (helper == null) {
            return super.getHandler();
        }
        return helper.getHandler();
    }

}
