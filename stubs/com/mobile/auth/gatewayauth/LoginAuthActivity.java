// Stand-in for the Aliyun number-auth SDK's auth page (com.mobile.auth.gatewayauth), which no registry
// serves. The stand-in helper never opens it; the app only tests activities against this type.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
