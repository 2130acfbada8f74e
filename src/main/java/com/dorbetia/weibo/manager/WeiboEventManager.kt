/*
 * Singleton holding three Boolean BaseLiveData instances, each created only on first access.
 */
package com.dorbetia.weibo.manager

import com.dorbetia.live.base.coroutine.BaseLiveData

object WeiboEventManager {

    val accountUpdateLiveData by lazy {
        BaseLiveData<Boolean>()
    }

    val hideSocialCardLiveData by lazy {
        BaseLiveData<Boolean>()
    }

    val hideLiveLiveData by lazy {
        BaseLiveData<Boolean>()
    }

}
