// Stand-in for the face SDK's display helper (com.veldavan.face.camera.utils, vendor SDK, not served).
package com.veldavan.face.camera.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class DisplayUtil {

    public static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen size in pixels. */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** Screen size in dp from the given configuration, or from the system's when it is null. */
    public static Point getScreenDp(Configuration config) {
        Configuration c = config != null ? config : Resources.getSystem().getConfiguration();
        return new Point(c.screenWidthDp, c.screenHeightDp);
    }

    public static int getStatusBarHeightPx(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Moves each view to the left (true) or right edge of its parent. */
    public static void setViewLeft(boolean left, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
                rlp.removeRule(left ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                rlp.addRule(left ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).gravity = (left ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
            } else if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).gravity = left ? Gravity.START : Gravity.END;
            } else {
                continue;
            }
            view.setLayoutParams(lp);
        }
    }

    /** Fills the view's background with a colour, corners rounded by radius (tl, tr, br, bl). */
    public static void setViewDrawableStyle(View view, int color, float[] radius) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (radius != null && radius.length >= 4) {
            drawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1],
                    radius[2], radius[2], radius[3], radius[3]});
        }
        view.setBackground(drawable);
    }

    public static void fixStatusBar(Window window, boolean immersive, boolean lightMode, boolean fullScreen,
                                    boolean transparentBar) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (immersive || transparentBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (fullScreen) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
