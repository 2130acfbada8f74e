package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.config.utils.SysPropertiesUtils
import com.dorbetia.live.base.event.GetConfigEvent

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

// RxObserver is an inner class, so it is created with the view model as its outer instance
fun SysViewModelGetConfigObserver(
    viewModel: SysViewModel,
    channel: String
): RxViewModel.RxObserver<JSONObject> = with(viewModel) {
    object : RxViewModel.RxObserver<JSONObject>() {
        override fun onNext(json: JSONObject) {
            // Config is saved before posting, so observers and event listeners read the new
            // values.
            SysPropertiesUtils.initConfig(json, true) //保存新配置
            // postValue lets this run off the main thread; observers only get the latest value.
            viewModel.configLiveData.postValue(json)
            // The event carries the channel so listeners can tell which request finished.
            EventBus.getDefault().post(GetConfigEvent(channel))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Errors go to the config's own error channel after the base handling.
            viewModel.configLiveData.errorLiveData.postValue(e)
        }
    }
}
