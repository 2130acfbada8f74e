/*
 * Singleton factory that returns ThreadUtils' main-thread Handler instead of creating one.
 */
package com.dorbetia.live.dao

internal object RoomStatusDAOHandler: () -> android.os.Handler {
    override fun invoke(): android.os.Handler {
        return com.blankj.utilcode.util.ThreadUtils.getMainHandler()
    }
}
