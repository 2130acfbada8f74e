// Stand-in for the Alibaba security SDK's screen scaler (com.alibaba.security.tools.flexible): scales a
// view's padding.
package com.alibaba.security.tools.flexible.build;

import android.view.View;

import java.math.BigDecimal;

/** Zero padding stays zero. */
public class PaddingScaler implements ViewScaler {
    @Override
    public void scale(View view, BigDecimal ratio) {
        view.setPadding(scaled(ratio, view.getPaddingLeft()), scaled(ratio, view.getPaddingTop()),
                scaled(ratio, view.getPaddingRight()), scaled(ratio, view.getPaddingBottom()));
    }

    private static int scaled(BigDecimal ratio, int padding) {
        return padding > 0 ? ScreenAdapter.instance.scaleInt(ratio, padding) : padding;
    }
}
