/*
 * Shows a configured web page inside a fragment. The WebConfig given to create is read in
 * onCreate. onCreateView builds a loading overlay, an error panel and a NestedScrollWebView inside
 * a SwipeRefreshLayout. onActivityCreated connects a JsBindManager and a message bridge, then
 * loads the configured URL. The manager reports back through the LoadPageListener methods, which
 * show or hide the overlay and reveal the error panel; tapping that panel or pulling down reloads
 * the page.
 */
package com.lantarex.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lantarex.sdk.R;
import com.lantarex.sdk.bean.WebConfig;
import com.lantarex.sdk.h5.H5ManagerImpl;
import com.lantarex.sdk.web.JsBindManager;
import com.lantarex.sdk.web.MessageBridge;
import com.lantarex.sdk.web.WebMessageBridge;
import com.lantarex.sdk.widgets.NestedScrollWebView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public class WebBrowseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, JsBindManager.LoadPageListener, View.OnClickListener {


    /**
     * Bundle key under which create stores the WebConfig and onCreate reads it back.
     */
    private static final String EXTRA_PARAMS = "extra_params";
    private static final String TAG = "WebBrowseFragment";
    private WebConfig mWebConfig;
    private NestedScrollWebView mWebView;
    private ViewGroup mErrorContainer;
    private ViewGroup mGameLoadingProgress;
    private JsBindManager mJsBindManager;

    private SwipeRefreshLayout mRefreshLayout;


    /**
     * Stays null until onActivityCreated; from then on it holds either a reflectively created
     * bridge or the no-op fallback.
     */
    private MessageBridge bridge = null;

    /**
     * Use this factory so that onCreate finds the config in its arguments.
     */
    public static WebBrowseFragment create(WebConfig config) {
        WebBrowseFragment fragment = new WebBrowseFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PARAMS, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Expects the arguments bundle set by create; mWebConfig can still end up null, and
        // onActivityCreated checks for that.
        mWebConfig = args.getParcelable(EXTRA_PARAMS);

    }

    @LayoutRes
    protected int getLayoutResourceId() {
        return R.layout.fragment_web_browse;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(getLayoutResourceId(), container, false);
        Context context = rootView.getContext();
        mErrorContainer = (ViewGroup) rootView.findViewById(R.id.error_container);
        mGameLoadingProgress = (ViewGroup) rootView.findViewById(R.id.game_load_progress);
        LinearLayout dotProgress = (LinearLayout) rootView.findViewById(R.id.loading_progress_dot);
        DotProgress dotTask = new DotProgress(dotProgress);
        // The dot animator is kept as the overlay's tag, so showProgress and hideProgress can
        // reach it without a separate field.
        mGameLoadingProgress.setTag(dotTask);
        // The overlay is visible from the start, before any URL has been requested.
        showProgress();

        FrameLayout webContainer = (FrameLayout) rootView.findViewById(R.id.webView_container);
        View webContainerView = inflater.inflate(R.layout.web_container, webContainer, false);
        webContainer.addView(webContainerView);
        // The WebView is built from the activity context, so it can show dialogs and dropdowns.
        mWebView = new NestedScrollWebView(context);

        mRefreshLayout = (SwipeRefreshLayout) webContainerView.findViewById(R.id.refresh_layout);
        // Adding the WebView to the refresh layout lets the pull-down gesture wrap the page.
        mRefreshLayout.addView(mWebView);
        mRefreshLayout.setOnRefreshListener(this);


        ImageView icon = (ImageView) rootView.findViewById(R.id.loading_icon);
        TextView title = (TextView) rootView.findViewById(R.id.loading_title);
        WebConfig config = mWebConfig;
        // Without a config, pull refresh keeps its layout default and the title and icon stay as
        // inflated.
        if (config != null) {
            mRefreshLayout.setEnabled(config.isEnablePullRefresh());
            String titleText = config.getLoadingTitle();
            if (!TextUtils.isEmpty(titleText)) {
                title.setText(titleText);
            } else {
                // An empty or null title hides the text view rather than showing a blank line.
                title.setVisibility(View.GONE);
            }
            String loadIcon = config.getLoadingIcon();
            if (!TextUtils.isEmpty(loadIcon)) {
                try {
                    H5ManagerImpl.get(context.getApplicationContext()).getImageLoader().loadIcon(icon, config.getPlaceHolder(), loadIcon);
                } catch (Exception e) {
                    // If the image loader throws, the icon is left as inflated and view creation
                    // carries on.
                    e.printStackTrace();
                }
            } else {
                icon.setImageResource(config.getPlaceHolder());
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing config ends the host activity instead of loading a page.
        if (mWebConfig == null) {
            Log.e(TAG, "WebConfig can't be null.");
            Activity now = getActivity();
            if (now != null) now.finish();
            return;
        }
        Class cls = WebMessageBridge.getCls();
        if (cls != null) {
            try {
                // A bridge class that cannot be instantiated is ignored, and the fallback below is
                // used instead.
                bridge = (MessageBridge) cls.newInstance();
            } catch (Exception e) {
            }
        }
        if (bridge == null) {
            // The fallback bridge supports no URL, handles no messages and injects an empty
            // script.
            bridge = new MessageBridge() {
                @Override
                public String getName() {
                    return "js_bind_object";
                }

                @Override
                public void processMsg(String message, String msgData, String jsCallback) {

                }

                @Override
                public boolean isSupport(String url) {
                    return false;
                }

                @Override
                public String getInjectJs() {
                    return "";
                }
            };
        }

        mJsBindManager = getJsBindManager(mWebView, bridge);
        // The manager is built with the bridge before the bridge's onCreate runs; the pull view
        // and listener are set before load, so the first page load can reach them.
        bridge.onCreate();
        mJsBindManager.setPullRefreshView(mRefreshLayout);
        mJsBindManager.setLoadPageListener(this);
        load();

    }

    /**
     * This method is public and not final, so a subclass can return its own JsBindManager.
     */
    public JsBindManager getJsBindManager(WebView webView, MessageBridge bridge) {
        return new JsBindManager(this, webView, mWebConfig, bridge);
    }

    @Override
    public void onDestroy() {
        super.onDestroyView();
        super.onDestroy();

        // Both checks cover an early exit in onActivityCreated, where neither the manager nor the
        // bridge was created.
        if (mJsBindManager != null) {
            mJsBindManager.destroy();
        }
        if (bridge != null) {
            bridge.onDestroy();
        }
    }

    @Override
    public void onRefresh() {
        load();
        if (mRefreshLayout != null) {
            // The spinner is cleared as soon as the load starts; progress is shown by the overlay
            // instead.
            mRefreshLayout.setRefreshing(false);
        }
    }

    public void load() {
        // Before onActivityCreated has built the manager, this call does nothing.
        if (mJsBindManager != null)
            mJsBindManager.loadUrl(mWebConfig.getUrl());
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        mErrorContainer.setVisibility(View.VISIBLE);
        // The click listener is set only once an error is shown, so a tap on the panel reloads
        // through onClick.
        mErrorContainer.setOnClickListener(this);
    }

    @Override
    public void showProgress() {
        // Starting a load hides any earlier error panel.
        mErrorContainer.setVisibility(View.GONE);
        mGameLoadingProgress.setVisibility(View.VISIBLE);
        Object obj = mGameLoadingProgress.getTag();
        if (obj instanceof DotProgress) {
            ((DotProgress) obj).start();
        }
    }

    @Override
    public void hideProgress() {
        mGameLoadingProgress.setVisibility(View.GONE);
        Object obj = mGameLoadingProgress.getTag();
        if (obj instanceof DotProgress) {
            ((DotProgress) obj).stop();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.error_container) {
            onRefresh();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public NestedScrollWebView getWebView() {
        return mWebView;
    }

    @Override
    public void progress(int progress) { }

    @Override
    public void onPageFinished() {
        // When the config has hasJsClose set, this method leaves the overlay visible.
        if (!mWebConfig.isHasJsClose()) {
            hideProgress();
        }
    }



    /**
     * Cycles the highlighted dot in the loading indicator once per second.
     */
    private static class DotProgress implements Runnable {

        /**
         * Bound to the main looper because run changes view images.
         */
        private Handler mHandler;
        /**
         * Weakly held, so a pending callback does not keep the layout alive; once it is collected,
         * run stops rescheduling itself.
         */
        private WeakReference<LinearLayout> mContainerRef;
        private int mCurrent;

        private DotProgress(LinearLayout container) {
            mContainerRef = new WeakReference<>(container);
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void run() {
            LinearLayout container = mContainerRef.get();
            if (container != null) {
                int count = container.getChildCount();
                // Steps to the next dot and wraps around: with three dots, mCurrent runs 1, 2, 0,
                // 1 and so on.
                mCurrent = (mCurrent + 1) % count;
                for (int i = 0; i < count; i++) {
                    ImageView child = (ImageView) container.getChildAt(i);
                    child.setImageResource(mCurrent == i ? R.drawable.h5_game_loader_progress_dark : R.drawable.h5_game_loader_progress_light);
                }
                // Each tick schedules the next one a second later, until stop removes it.
                mHandler.postDelayed(this, 1000L);
            }
        }

        void start() {
            // Calling stop first keeps repeated starts from running two loops, which would advance
            // the dots twice a second.
            stop();
            mHandler.post(this);
            mCurrent = 0;
        }

        private void stop() {
            mHandler.removeCallbacks(this);
        }
    }

    public JsBindManager getJsBindManager() {
        return this.mJsBindManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on to the manager, so this must run only after onActivityCreated
        // has built it.
        mJsBindManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the overrides below call the superclass first, then report the lifecycle event
        // to the analytics tracker.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }



}
