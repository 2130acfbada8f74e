/*
 * Builds an RxObserver whose onNext ignores the response and posts the given audienceId to
 * kickAudienceLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel

fun AudienceCallViewModel.kickAudienceObserver(
    audienceId: String
): RxViewModel.RxObserver<Any> = object : RxViewModel.RxObserver<Any>(null, null, true) {
    override fun onNext(t: Any) {
        kickAudienceLiveData.postValue(audienceId)
    }
}
