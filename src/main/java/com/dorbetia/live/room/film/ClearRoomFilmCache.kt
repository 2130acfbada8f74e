/*
 * Deletes the bzplayertmp cache folder under RoomFilmUrlLogic's write lock, but only when no pull
 * or push live page is open.
 */
package com.dorbetia.live.room.film

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.LivePushPage
import com.blankj.utilcode.util.Utils
import java.io.File

suspend fun clearRoomFilmCache() {
    // 不在直播间，清除缓存
    val top = ZpActivityUtils.getActivityList()
        .none { it is LivePullPage || it is LivePushPage }
    if (top) {
        // Inside the write lock, this deletion cannot overlap other blocks that hold the same
        // lock.
        RoomFilmUrlLogic.runBlockInWriteLock {
            try {
                File(Utils.getApp().cacheDir, "bzplayertmp").deleteRecursively()
            } catch (e: Exception) {
                // A failed delete is printed and not thrown to the caller.
                e.printStackTrace()
            }
        }
    }
}
