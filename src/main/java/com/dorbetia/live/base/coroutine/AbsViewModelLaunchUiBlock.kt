package com.dorbetia.live.base.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * 空的协程块，不做任何事
 */
internal suspend fun CoroutineScope.launchUiBlock() {

}
