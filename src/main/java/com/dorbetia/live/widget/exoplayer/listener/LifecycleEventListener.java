package com.dorbetia.live.widget.exoplayer.listener;

/**
 * 宿主生命周期监听回调
 */
public interface LifecycleEventListener {


    /**
     * 宿主生命周期onResume回调
     */
    void onHostResume();


    /**
     * 宿主生命周期onPause回调
     */
    void onHostPause();


    /**
     * 宿主生命周期onDestroy回调
     */
    void onHostDestroy();

}
