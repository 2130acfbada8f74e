package com.alibaba.security.tools.flexible.build;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

public class TextScaler implements ViewScaler {
    @Override
    public void scale(View view, BigDecimal ratio) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;

            // getTextSize is already in pixels, so the new size is set in px to avoid a second
            // density conversion.
            float textSize = textView.getTextSize();
            float newSize = ScreenAdapter.instance.scaleFloat(ratio, textSize);
            // The pixel size already includes the user's font size setting, so it is set as is
            // after scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
    }
}
