/*
 * Each invoke returns a new BaseLiveData carrying a Throwable paired with an Int.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.live.base.coroutine.BaseLiveData

internal object OnlineGifsErrorLiveDataInit : Function0<BaseLiveData<Pair<Throwable, Int>>> {
    override fun invoke() = BaseLiveData<Pair<Throwable, Int>>()
}
