// Stand-in for the Xiaomi push SDK's notification click activity (com.xiaomi.mipush.sdk), which no registry
// serves. No push arrives through this stand-in, so it is never started; the app only tests activities
// against this type.
package com.xiaomi.mipush.sdk;

import android.app.Activity;

public class NotificationClickedActivity extends Activity {
}
