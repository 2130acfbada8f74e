// Stand-in for the Alibaba security SDK's screen scaler (com.alibaba.security.tools.flexible), which no
// registry serves: one kind of size that ScreenAdapter scales on every view.
package com.alibaba.security.tools.flexible.build;

import android.view.View;

import java.math.BigDecimal;

public interface ViewScaler {
    /** Scales the view's sizes of this kind by ratio (screen width / design width). */
    void scale(View view, BigDecimal ratio);
}
