/*
 * Hosts a web game page: a static launcher turns an H5GameConfig into an Intent, and onCreate
 * rebuilds the config from that Intent to set the title, the orientation and the WebBrowseFragment
 * it adds. On API 21+ each launch opens as a separate document task, and an existing task showing
 * the same URL is brought to the front instead. Back presses first walk the web view's history
 * when the config allows it, then defer to the page's JsBindManager. needFullScreen decides
 * whether immersive mode is applied whenever the window gains focus.
 */
package com.lantarex.sdk.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.lantarex.sdk.LantarexSdk;
import com.lantarex.sdk.R;
import com.lantarex.sdk.bean.H5GameConfig;
import com.lantarex.sdk.bean.WebConfig;
import com.lantarex.sdk.h5.ImageLoader;
import com.lantarex.sdk.utils.AppUtils;
import com.lantarex.sdk.web.JsBindManager;
import com.lantarex.sdk.widgets.NestedScrollWebView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class GameBrowseActivity extends NavbarActivity {
    private WebBrowseFragment mFragment;
    private H5GameConfig mH5GameConfig;

    /**
     * Installed as the navbar back listener, so tapping the arrow follows the same path as the
     * hardware back key.
     */
    View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    /**
     * Description: 启动H5游戏
     *
     * @param context       上下文
     * @param requestCode   请求码
     * @param h5GameConfig 游戏配置
     */
   public static void launcherGame(Activity context, int requestCode, H5GameConfig h5GameConfig) {
        // A null Intent, from an empty URL or any exception while building, means nothing is
        // launched.
        Intent intent = getLauncherIntent(context, h5GameConfig);
        if (intent != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                // 如果任务栈中存在相同 URL 的 GameBrowseActivity ，则将其移到前台；否则新打开一个
                ActivityManager.AppTask existTask =
                        AppUtils.findExistTaskWithUrlParams(context, GameBrowseActivity.class.getName(), h5GameConfig.getWebConfig().getUrl());
                // Reusing the task returns early, so no activity starts and requestCode is
                // ignored.
                if (existTask != null) {
                    existTask.moveToFront();
                    return;
                }

                // Combined with NEW_DOCUMENT, this makes every launch create a fresh task instead
                // of reusing a matching document.
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Only a positive requestCode asks for a result; 0 or a negative value starts without
            // one.
            if (requestCode > 0) {
                context.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    public static Intent getLauncherIntent(Activity activity, H5GameConfig h5GameConfig) {
        return getLauncherIntent(activity, GameBrowseActivity.class, h5GameConfig);
    }

    public static Intent getLauncherIntent(Activity activity, Class<? extends Activity> aClass, H5GameConfig h5GameConfig) {
        try {
            // A null config or web config throws inside the try and is printed, so null is
            // returned just as for an empty URL.
            if (!TextUtils.isEmpty(h5GameConfig.getWebConfig().getUrl())) {
                Intent intent = new Intent(activity, aClass);
                // The config travels in the Intent and is read back by H5GameConfig.Builder in
                // onCreate.
                h5GameConfig.saveToIntent(intent);
                intent.setAction(Intent.ACTION_VIEW);
                return intent;
            } else {
                AppUtils.showLongToast(activity, "url is empty!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NavbarActivity's override inflates this into its content container, which exists only
        // after super.onCreate.
        setContentView(R.layout.activity_web_browse);
        Intent intent = getIntent();
        if (checkFromUriLauncher()) {
            return;
        }

        try {
            // On failure finish() is called but execution continues; mH5GameConfig stays null and
            // the check below returns.
            mH5GameConfig = new H5GameConfig.Builder(this, intent).build();
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
        if (mH5GameConfig == null) {
            finish();
            AppUtils.showShortToast(this, "ipc trans parcel failed!");
            return;
        }
        setTitleBar(mH5GameConfig.getTitle());

        if (mH5GameConfig.isPortraitScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setBackListener(mBackListener);

        final WebConfig webConfig = mH5GameConfig.getWebConfig();
        mFragment = WebBrowseFragment.create(webConfig);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // R.id.fragment comes from the layout set above; commit is asynchronous, so the fragment's
        // views are not ready immediately.
        ft.add(R.id.fragment, mFragment);
        ft.commit();

        String icon = webConfig.getLoadingIcon();
        // A TaskDescription with a Bitmap needs API 21; the recents entry gets the loading title
        // and the fetched icon.
        if (!TextUtils.isEmpty(icon) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LantarexSdk.getH5Manager(this).getImageLoader().fetchIcon(icon, new ImageLoader.FetchListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    String title = webConfig.getLoadingTitle();
                    ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(title, bitmap);
                    setTaskDescription(td);
                }
            });
        }
    }

    private void setTitleBar(String title) {
        // 标题处理有 3 种情况：
        // 1. 设置标题。
        // 2. 设置标题为 " " ，这种情况下隐藏标题栏。
        // 3. 不设置标题。

        if (TextUtils.isEmpty(title)) {
            // isEmpty also covers null, so the equals call below never sees null.
            setTitle("");
        } else if (title.equals(" ")) {
            hideTitle();
        } else {
            setTitle(title);
            setTitleAlignment(Gravity.CENTER);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            // mH5GameConfig is non-null here, because mFragment is only assigned after the config
            // check in onCreate.
            if (mH5GameConfig.isGoBack()) {
                NestedScrollWebView webView = mFragment.getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            }

            // Once a JsBindManager exists, back never reaches super: the activity finishes only if
            // the page allows it, otherwise the press is consumed.
            JsBindManager jsBindManager = mFragment.getJsBindManager();
            if (jsBindManager != null) {
                if (jsBindManager.isCanBackFinished()) {
                    jsBindManager.finishActivity();
                }
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are reapplied each time focus returns, because the system can clear them;
        // IMMERSIVE_STICKY needs API 19.
        if (needFullScreen() && hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Always false here, so onCreate never takes its early return.
     */
    private boolean checkFromUriLauncher() {
        return false;
    }

    protected boolean needFullScreen(){
        return true;
    }
}
