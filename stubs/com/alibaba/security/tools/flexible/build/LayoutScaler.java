// Stand-in for the Alibaba security SDK's screen scaler (com.alibaba.security.tools.flexible): scales
// the fixed width, height and margins of a view's layout params.
package com.alibaba.security.tools.flexible.build;

import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

/** Only positive sizes are scaled: match_parent, wrap_content and zero margins stay as they are. */
public class LayoutScaler implements ViewScaler {
    @Override
    public void scale(View view, BigDecimal ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        ScreenAdapter adapter = ScreenAdapter.instance;
        if (params.width > 0) {
            params.width = adapter.scaleInt(ratio, params.width);
        }
        if (params.height > 0) {
            params.height = adapter.scaleInt(ratio, params.height);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            if (margins.leftMargin > 0) margins.leftMargin = adapter.scaleInt(ratio, margins.leftMargin);
            if (margins.topMargin > 0) margins.topMargin = adapter.scaleInt(ratio, margins.topMargin);
            if (margins.rightMargin > 0) margins.rightMargin = adapter.scaleInt(ratio, margins.rightMargin);
            if (margins.bottomMargin > 0) margins.bottomMargin = adapter.scaleInt(ratio, margins.bottomMargin);
        }
        view.setLayoutParams(params);
    }
}
