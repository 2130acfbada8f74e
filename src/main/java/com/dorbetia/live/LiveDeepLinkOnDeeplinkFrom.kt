/*
 * Holds a deep link and its clipboard flag; invoking it from a coroutine may run the link's
 * startup view model.
 */
package com.dorbetia.live

import com.dorbetia.live.base.utils.isLogin

/**
 * 未登录且不是来自剪贴板时，执行启动流程
 */
private class LiveDeepLinkOnDeeplinkFrom(
        private val fromClipboard: Boolean,
        private val link: LiveDeepLink
){
    suspend operator fun invoke() {
        if (!isLogin() && !fromClipboard) {
            link.startupViewModel.liveStartup()
        }
    }
}
