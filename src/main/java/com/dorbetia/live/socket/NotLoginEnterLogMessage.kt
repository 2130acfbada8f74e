/*
 * Builds, only when invoked, a NOT_LOGIN_ENTER log line with the entering account id.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.NotLoginEnter

internal class NotLoginEnterLogMessage(private val enter: NotLoginEnter) : Function0<String> {
    override fun invoke(): String {
        return "onMessage: NOT_LOGIN_ENTER, 这条粉肠进过房间了（${enter.accountId}）"
    }
}
