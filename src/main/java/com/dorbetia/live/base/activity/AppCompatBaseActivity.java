package com.dorbetia.live.base.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.dorbetia.base.ui.AutoSize;
import com.dorbetia.live.base.R;
import com.dorbetia.live.base.utils.LiveBaseHook;
import com.dorbetia.live.base.utils.UmengBaseHelper;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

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
    private boolean adjustToolbarMarginTop = true;

    /**
     * Width in dp of the design the pages are drawn for; isAutoSize() pages scale to it.
     */
    private static final float AUTO_SIZE_DESIGN_WIDTH = 360f;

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
            boolean wasFullScreen = isFullScreen;
            applyFullScreen();
            NavigationBar navigationBar = getZPNavigationBar();
            if (wasFullScreen && !isFullScreen && adjustToolbarMarginTop && navigationBar != null
                    && navigationBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) navigationBar.getLayoutParams();
                params.topMargin = 0;
                navigationBar.setLayoutParams(params);
            }
        }
    }

    /**
     * True while the content is drawn under the status bar, so it needs the bar's height as top
     * space.
     */
    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean getAdjustToolbarMarginTop() {
        return adjustToolbarMarginTop;
    }

    /**
     * Whether the navigation bar set by setContentView gets the status bar's height as top margin
     * while the page is full screen. Call before setContentView.
     */
    public void setAdjustToolbarMarginTop(boolean adjustToolbarMarginTop) {
        this.adjustToolbarMarginTop = adjustToolbarMarginTop;
    }

    /**
     * Pages that return true have their dp scaled to the 360dp design width.
     */
    public boolean isAutoSize() {
        return false;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (isAutoSize()) {
            AutoSize.setResourceDensity(resources, AUTO_SIZE_DESIGN_WIDTH, AutoSize.AdapterSide.WIDTH);
        }
        return resources;
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * @param lightMode true gives dark status bar icons, for a light color.
     */
    public void setStatusBarColor(int color, boolean lightMode) {
        setStatusBarColor(color);
        setStatusBarLightMode(lightMode);
    }

    public void setStatusBarLightMode(boolean lightMode) {
        BarUtils.setStatusBarLightMode(this, lightMode);
    }

    /**
     * Runs the action on the main thread once the window's views are attached.
     */
    public boolean post(Runnable action) {
        return getWindow().getDecorView().post(action);
    }

    /**
     * Runs the action on the main thread after delayMillis.
     */
    public boolean postDelayed(Runnable action, long delayMillis) {
        return getWindow().getDecorView().postDelayed(action, delayMillis);
    }

    /**
     * Drops an action given to post or postDelayed that has not run yet.
     */
    public boolean removeCallbacks(Runnable action) {
        return getWindow().getDecorView().removeCallbacks(action);
    }

    /**
     * The page's navigation bar: the view with id zpui_navigation, else toolbar; null if the
     * layout has neither.
     */
    @Nullable
    public NavigationBar getZPNavigationBar() {
        View view = findViewById(R.id.zpui_navigation);
        if (!(view instanceof NavigationBar)) {
            view = findViewById(R.id.toolbar);
        }
        return view instanceof NavigationBar ? (NavigationBar) view : null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        fitZPNavigationBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        fitZPNavigationBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        fitZPNavigationBar();
    }

    /**
     * The title shows on the page's navigation bar too.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        NavigationBar navigationBar = getZPNavigationBar();
        if (navigationBar != null) {
            navigationBar.title(title);
        }
    }

    /**
     * The start icon of the navigation bar goes back; under a full-screen status bar the bar moves
     * down by the status bar's height unless setAdjustToolbarMarginTop(false).
     */
    private void fitZPNavigationBar() {
        NavigationBar navigationBar = getZPNavigationBar();
        if (navigationBar == null) {
            return;
        }
        navigationBar.startIcon(v -> onBackPressed());
        if (isFullScreen && adjustToolbarMarginTop
                && navigationBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) navigationBar.getLayoutParams();
            params.topMargin = BarUtils.getStatusBarHeight();
            navigationBar.setLayoutParams(params);
        }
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
