/*
 * Builds the observer for a silence request: on success it posts the user id paired with the
 * expiry to silenceLiveData, then shows a silenced or unsilenced toast; data is passed to the
 * RxObserver base.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver

internal fun LiveViewModel.silenceObserver(
        id: String?,
        expire: Int,
        data: MutableLiveData<Throwable>,
): RxObserver<String> = object : RxObserver<String>(data) {

    override fun onNext(msg: String) {
        silenceLiveData.postValue(id to expire)
        // An expire of 0 lifts the silence
        if (expire == 0) {
            toast(R.string.live_user_card_unsilence_success)
        } else {
            toast(R.string.live_user_card_silence_success)
        }
    }

}
