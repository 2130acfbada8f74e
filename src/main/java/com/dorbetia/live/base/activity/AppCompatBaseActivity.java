package com.dorbetia.live.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorbetia.live.base.utils.LiveBaseHook;
import com.dorbetia.live.base.utils.UmengBaseHelper;

/**
 * Base of the app's activities. By default the content is laid out under a transparent status
 * bar (isFullScreen); setCancelFullScreen(true) keeps it below the bar. It also feeds the Umeng
 * page hooks and remembers whether the window has focus.
 */
public class AppCompatBaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Whether the window has input focus now.
     */
    public boolean hasFocus = false;

    private boolean cancelFullScreen = false;
    private boolean isFullScreen = false;
    private boolean created = false;
    private int originStatusBarColor = Color.TRANSPARENT;

    public Context getContext() {
        return this;
    }

    public boolean getCancelFullScreen() {
        return cancelFullScreen;
    }

    /**
     * May be called before or after onCreate; after it, the window is changed at once.
     */
    public void setCancelFullScreen(boolean cancelFullScreen) {
        this.cancelFullScreen = cancelFullScreen;
        if (created) {
            applyFullScreen();
        }
    }

    /**
     * True while the content is drawn under the status bar, so it needs the bar's height as top
     * space.
     */
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Sets the layout direction of the window; RTLSupportActivity does.
     */
    public void handleRTL() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        UmengBaseHelper.Apm.INSTANCE.getOnPageCreateBegin().invoke(this);
        super.onCreate(savedInstanceState);
        originStatusBarColor = getWindow().getStatusBarColor();
        created = true;
        applyFullScreen();
        handleRTL();
    }

    private void applyFullScreen() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        isFullScreen = !cancelFullScreen;
        if (isFullScreen) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
            window.setStatusBarColor(originStatusBarColor);
        }
    }

    @Override
    protected void onRestart() {
        UmengBaseHelper.Apm.INSTANCE.getOnPageRestartBegin().invoke(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        UmengBaseHelper.Apm.INSTANCE.getOnPageStartBegin().invoke(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LiveBaseHook.Umeng umeng = LiveBaseHook.INSTANCE.getUmeng();
        if (umeng != null) {
            umeng.onResume(this);
        }
        UmengBaseHelper.Apm.INSTANCE.getOnPageResumeEnd().invoke(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LiveBaseHook.Umeng umeng = LiveBaseHook.INSTANCE.getUmeng();
        if (umeng != null) {
            umeng.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        UmengBaseHelper.Apm.INSTANCE.getOnPageStopBegin().invoke(this);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
    }
}
