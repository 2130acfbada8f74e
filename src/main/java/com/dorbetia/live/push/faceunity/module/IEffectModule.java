/*
 * Common contract for effect modules: create with a Context and a callback receiving an int
 * bundle, plus destroy, rotation and event hooks.
 */
package com.dorbetia.live.push.faceunity.module;

import android.content.Context;

public interface IEffectModule {
    void create(Context context,ModuleCallback callback);
    void destroy();

    void setRotationMode(int rotationMode);

    /**
     * 处理需要传给item的事件
     */
    void executeEvent();

    public static interface ModuleCallback{
        void onBundleCreated(int bundle);
    }
}
