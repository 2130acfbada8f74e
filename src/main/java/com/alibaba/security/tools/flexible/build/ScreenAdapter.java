/*
 * Computes a single scale factor, the screen width in pixels divided by a design width, and holds
 * the ordered list of ViewScaler objects that apply it. getRatio caches the display metrics in a
 * static field on its first call. scaleFloat and scaleInt multiply a dimension by the ratio and
 * clamp results of zero or less to 1. The static block registers four scalers, which
 * AutoScaleHelper runs in that order on every view.
 */
package com.alibaba.security.tools.flexible.build;

import android.content.Context;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class ScreenAdapter {

    /**
     * Filled on the first getRatio call and kept for the life of the process; later calls ignore
     * their context's metrics.
     */
    public static DisplayMetrics metrics;
    /**
     * Divisor of the screen width in getRatio; it must not be zero, or BigDecimal.divide throws
     * ArithmeticException.
     */
    public int designWidth = 750;
    /**
     * Computed together with metrics in getRatio, only once.
     */
    public float scale = 1.0f;
    public final static ScreenAdapter instance = new ScreenAdapter();

    /**
     * Static and shared; the order of entries is the order in which scalers run, and duplicates
     * run again.
     */
    public static final LinkedList<ViewScaler> scalers = new LinkedList<>();
    public static final ViewScaler baseScaler = new LayoutScaler();
    public static final ViewScaler layoutScaler = new ImageScaler();
    public static final ViewScaler textScaler = new TextScaler();
    public static final ViewScaler imageScaler = new PaddingScaler();

    static {
        instance.addScaler(baseScaler);
        instance.addScaler(layoutScaler);
        instance.addScaler(textScaler);
        instance.addScaler(imageScaler);
    }

    public BigDecimal getRatio(Context context) {
        if (metrics == null) {
            metrics = context.getResources().getDisplayMetrics();
            // ratio of the user's font scale to the screen density
            scale = metrics.scaledDensity / metrics.density;
        }
        // Rounded half-up to two decimals, e.g. 1080 / 750 = 1.44 and 720 / 750 = 0.96.
        return new BigDecimal(metrics.widthPixels).divide(new BigDecimal(designWidth), 2, BigDecimal.ROUND_HALF_UP);
    }

    public float scaleFloat(BigDecimal ratio, float dimen) {
        float result = new BigDecimal(dimen).multiply(ratio).floatValue();
        // Any result of zero or less becomes 1, e.g. 28 px × 1.44 = 40.32, while 0 px gives 1
        // instead of 0.
        return result <= 0 ? 1 : result;
    }

    public int scaleInt(BigDecimal ratio, int dimen) {
        // intValue truncates, so 10 × 0.96 = 9.6 gives 9, and 0 or a negative input gives 1.
        int result = new BigDecimal(dimen).multiply(ratio).intValue();
        return result <= 0 ? 1 : result;
    }

    public List<ViewScaler> getScalers() {
        // Returns the live static list itself, so changes made through it affect every later
        // scaleView.
        return scalers;
    }

    public void addScaler(ViewScaler scaler) {
        scalers.add(scaler);
    }
}
