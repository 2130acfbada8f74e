/*
 * A LinearLayout that reports the opposite of the app-wide direction kept by GlobalDirectionUtil,
 * so its children are mirrored against the rest of the screen. The direction is read on each call,
 * so later global changes take effect.
 */
package android.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorbetia.base.utils.GlobalDirectionUtil;

public class ReverseDirectionLinearLayout extends LinearLayout {
    private boolean init = false;

    public ReverseDirectionLinearLayout(Context context) {
        this(context, null);
    }

    public ReverseDirectionLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReverseDirectionLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        init = true;
    }

    @Override
    public boolean isLayoutRtl() {
        // True when the global direction is left-to-right, and false when it is right-to-left.
        return !GlobalDirectionUtil.INSTANCE.isRtl();
    }
}
