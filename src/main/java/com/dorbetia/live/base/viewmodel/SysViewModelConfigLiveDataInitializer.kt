/*
 * Factory object; each invoke returns a new, empty RxLiveData holding JSONObject values.
 */
package com.dorbetia.live.base.viewmodel

import org.json.JSONObject

internal object SysViewModelConfigLiveDataInitializer: () -> RxLiveData<JSONObject> {
    override fun invoke(): RxLiveData<JSONObject> {
        return RxLiveData<JSONObject>()
    }
}
