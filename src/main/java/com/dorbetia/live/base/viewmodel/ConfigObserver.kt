/*
 * Builds a JSON observer that applies each config to SysPropertiesUtils, posts it to
 * configLiveData, then posts a GetConfigEvent carrying the given channel. Errors go to
 * configLiveData.errorLiveData.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.config.utils.SysPropertiesUtils
import com.dorbetia.live.base.event.GetConfigEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 全局配置
 */
internal fun SysViewModel.ConfigObserver(channel: String): RxViewModel.RxObserver<JSONObject> =
    object : RxViewModel.RxObserver<JSONObject>() {
        override fun onNext(json: JSONObject) {
            SysPropertiesUtils.initConfig(json, true)
            configLiveData.postValue(json)
            // Posted only after initConfig has run, so handlers of this event run after the config
            // has been applied.
            EventBus.getDefault().post(GetConfigEvent(channel))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            configLiveData.errorLiveData.postValue(e)
        }
    }
