// Stand-in for the Alibaba security SDK's screen scaler (com.alibaba.security.tools.flexible): scales
// the size limits of an ImageView.
package com.alibaba.security.tools.flexible.build;

import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;

/** maxWidth and maxHeight are scaled when set; unset limits (Integer.MAX_VALUE) stay. */
public class ImageScaler implements ViewScaler {
    @Override
    public void scale(View view, BigDecimal ratio) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            ScreenAdapter adapter = ScreenAdapter.instance;
            int maxWidth = imageView.getMaxWidth();
            int maxHeight = imageView.getMaxHeight();
            if (maxWidth > 0 && maxWidth != Integer.MAX_VALUE) {
                imageView.setMaxWidth(adapter.scaleInt(ratio, maxWidth));
            }
            if (maxHeight > 0 && maxHeight != Integer.MAX_VALUE) {
                imageView.setMaxHeight(adapter.scaleInt(ratio, maxHeight));
            }
        }
    }
}
