/*
 * A function object whose every invoke creates a new BaseLiveData for OnlineGifsResult values.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.lorrelix.social.xjfad.bean.emoji.OnlineGifsResult

internal object OnlineGifsLiveDataInit : Function0<BaseLiveData<OnlineGifsResult>> {
    override fun invoke() = BaseLiveData<OnlineGifsResult>()
}
