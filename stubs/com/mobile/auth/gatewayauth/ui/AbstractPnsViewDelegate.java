// Stand-in for the Aliyun number-auth SDK's custom view hook (com.mobile.auth.gatewayauth.ui), which no
// registry serves. The page gives it the inflated custom layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
