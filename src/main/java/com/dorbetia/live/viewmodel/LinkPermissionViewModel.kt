/*
 * Sends the audience-ready call with a permission value. The response is subscribed to but
 * ignored, and errors fall to the base observer.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.LiveCallApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.viewmodel.RxViewModel

class LinkPermissionViewModel: RxViewModel() {
    private val callApi = ZvodRetrofit().proxy(LiveCallApi::class.java)

    fun ahdienceReady(permission: Int) {
        callApi.s2aAudienceReady(permission)
            .subscribe(object : RxObserver<Any>() {
                override fun onNext(t: Any) {
                }
            })
    }
}
