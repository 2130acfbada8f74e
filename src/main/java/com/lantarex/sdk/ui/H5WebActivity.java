/*
 * A variant of GameBrowseActivity without full screen that turns off transition animations and
 * lets a caller-supplied Launcher start it. The last launch arguments are kept in static fields so
 * that restart can repeat the launch.
 */
package com.lantarex.sdk.ui;

import android.app.Activity;
import android.content.Intent;

import com.lantarex.sdk.bean.H5GameConfig;

import java.lang.ref.WeakReference;

/** 非全屏的 webview Activity */
public class H5WebActivity extends GameBrowseActivity {
    /**
     * Shared by all instances and overwritten by every launcherPage call.
     */
    private static H5GameConfig sConfig;
    private static WeakReference<Launcher> sLauncherRef;
    private static int sRequestCode;

    /**
     * Description: 启动H5
     *
     * @param activity   上下文
     * @param requestCode 请求码
     * @param h5GameConfig 配置文件
     * @param launcher 自定义启动器
     */
    public static void launcherPage(Activity activity, int requestCode, H5GameConfig h5GameConfig, Launcher launcher) {
        Intent intent = getLauncherIntent(activity, H5WebActivity.class, h5GameConfig);
        if (intent == null) {
            return;
        }

        if (launcher != null) {
            launcher.onLaunch(activity, intent);
        } else if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }

        // Removes the opening animation whichever way the activity was started.
        activity.overridePendingTransition(0, 0);

        // 保存参数，供 restart 重新启动
        sConfig = h5GameConfig;
        // Held weakly, so once the launcher is garbage-collected restart does nothing.
        sLauncherRef = new WeakReference<Launcher>(launcher);
        sRequestCode = requestCode;
    }

    public static void restart(Activity activity) {
        // A launch made without a Launcher can never be restarted, since the reference then holds
        // null.
        if (sConfig != null && sLauncherRef != null && sLauncherRef.get() != null) {
            launcherPage(activity, sRequestCode, sConfig, sLauncherRef.get());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected boolean needFullScreen() {
        return false;
    }

    public interface Launcher {
        void onLaunch(Activity activity, Intent intent);
    }
}
