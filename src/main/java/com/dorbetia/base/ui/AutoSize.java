/*
 * Rescales an app's display metrics so that a chosen number of dp spans either the shorter or the
 * longer screen edge, and later puts back the density that was in place before.
 * setAppContextDensity passes the application Resources on to setResourceDensity, which writes
 * density, scaledDensity and densityDpi directly into the shared DisplayMetrics. The static
 * originDensity field remembers the density from before the first change, so resetResourceDensity
 * can restore it through GlobalContext's resources and then clear it.
 */
package com.dorbetia.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.dorbetia.android.GlobalContext;

/**
 * 屏幕适配
 */
public final class AutoSize {
    /**
     * Zero means no change is on record; it is set only when still zero, so a second rescale
     * before a reset keeps the true original.
     */
    public static float originDensity;

    public static void setAppContextDensity(Context context, float size, AdapterSide side) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        setResourceDensity(appContext.getResources(), size, side);
    }

    public static void setResourceDensity(Resources mResources, float size, AdapterSide side) {
        if (mResources == null) {
            return;
        }
        DisplayMetrics displayMetrics = mResources.getDisplayMetrics();
        float targetDensity = 0;
        if (side == AdapterSide.WIDTH) {
            // 以手机的竖向宽度计算匹配density
            int w = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            // int over float gives float division, e.g. a 1080x2340 screen with size 360 gives
            // 1080 / 360 = 3.0.
            targetDensity = w / size;
        } else if (side == AdapterSide.HEIGHT) {
            // 以手机的横向宽度计算匹配density
            int w = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            targetDensity = w / size;
        }
        // A null side leaves targetDensity at 0, so nothing is written and originDensity stays
        // untouched.
        if (targetDensity != 0) {
            if (originDensity == 0) {
                originDensity = displayMetrics.density;
            }
            displayMetrics.scaledDensity = targetDensity * 1; // 文字大小
            displayMetrics.density = targetDensity; // 1dp对应的像素
            // With targetDensity 3.0 this gives 480.
            displayMetrics.densityDpi = (int) (targetDensity * 160); // 160dpi时1dp = 1px
        }
    }

    /**
     * 将Application的density恢复为修改前的值
     */
    public static void resetResourceDensity() {
        // 未修改过density则直接返回
        if (originDensity == 0) {
            return;
        }
        // Restores the application's metrics, whichever Resources object was passed to
        // setResourceDensity.
        DisplayMetrics displayMetrics = GlobalContext.get().getResources().getDisplayMetrics();
        displayMetrics.scaledDensity = originDensity * 1;
        displayMetrics.density = originDensity;
        displayMetrics.densityDpi = (int) (originDensity * 160);
        // 复位
        originDensity = 0;
    }

    public enum AdapterSide {
        /**
         * 竖向宽度<br>
         */
        WIDTH,
        /**
         * 横向高度<br>
         */
        HEIGHT;
    }
}
