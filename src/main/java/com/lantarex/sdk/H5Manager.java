/*
 * Sets the contract for launching H5 pages and games and for preloading zipped game content. A
 * placeholder value stored here is what WebConfig.Builder reads as its default placeholder, and
 * WebConfig.build rejects one that is zero or less. Implementations are obtained through
 * LantarexSdk.getH5Manager.
 */
package com.lantarex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lantarex.sdk.bean.H5GameConfig;
import com.lantarex.sdk.bean.H5PreLoadInfo;
import com.lantarex.sdk.h5.ImageLoader;
import com.lantarex.sdk.ui.H5WebActivity;
import com.lantarex.sdk.web.content.ZipContentLoader;

public interface H5Manager {
    /**
     * Must be given a positive value before any WebConfig.Builder that relies on the default is
     * built.
     */
    void setPlaceHolder(int placeHolder);

    int getPlaceHolder();

    void setImageLoader(ImageLoader imageLoader);

    ImageLoader getImageLoader();

    void startupH5Page(Activity activity, int requestCode, H5GameConfig config, H5PreLoadInfo info);

    /**
     * Same as the four-argument form but also takes a Launcher from H5WebActivity.
     */
    void startupH5Page(Activity activity, int requestCode,
                       H5GameConfig gameConfig, H5PreLoadInfo preLoadInfo, H5WebActivity.Launcher launcher);

    /**
     * 开始游戏
     * @param activity activity
     * @param requestCode 请求码
     * @param config h5配置
     * @param info 预置信息
     */
    void startupH5Game(Activity activity, int requestCode, H5GameConfig config, H5PreLoadInfo info);

    /**
     * Progress and results come back through the listener rather than a return value.
     */
    void preLoadH5Game(H5PreLoadInfo info, ZipContentLoader.LoadListener listener);

    Intent createH5GameIntent(Activity activity,  H5GameConfig gameConfig);

    void initBigData(Context context, String truckUrl, String platformCode, String gameId);
}
