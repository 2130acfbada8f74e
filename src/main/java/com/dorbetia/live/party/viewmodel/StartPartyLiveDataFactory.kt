/*
 * Factory object that builds a new BaseLiveData<Boolean> on every call, used for startParty
 * callbacks.
 */
package com.dorbetia.live.party.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData

/**
 * startParty 的回调
 */
object StartPartyLiveDataFactory: () -> BaseLiveData<Boolean> {
    override fun invoke(): BaseLiveData<Boolean> {
        return BaseLiveData()
    }
}
