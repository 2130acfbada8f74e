/*
 * An ImageView whose post, postDelayed and getHandler calls go to a DynamicHelper built around
 * this view. The standard View behaviour is used only while that helper does not yet exist.
 */
package com.opensource.svgaplayer.dynamic.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.opensource.svgaplayer.dynamic.DynamicHelper;
import com.opensource.svgaplayer.dynamic.IDynamicView;

public class DynamicImageView extends ImageView implements IDynamicView {
    public DynamicImageView(Context context) {
        super(context);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Java runs field initializers only after the ImageView constructor returns, so an override
     * called from inside that constructor still sees null here. That is why each override below
     * checks for null.
     */
    private final DynamicHelper helper = new DynamicHelper(this);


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
