/*
 * Holds one process-wide Typeface, stored by init, and applies it to TextViews. Until init
 * receives a non-null font, setupFont leaves views unchanged.
 */
package com.lantarex.sdk.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {
    private static Typeface sFont;

    public static void init(Context context, Typeface typeface) {
        // The first non-null typeface stays; later calls keep it.
        if (sFont == null) {
            sFont = typeface;
        }
    }

    public static Typeface getFont() {
        return sFont;
    }

    public static void setupFont(TextView textView) {
        Typeface font = FontUtils.getFont();
        if (font != null) {
            textView.setTypeface(font);
        }
    }
}
