/*
 * Deletes the bzplayertmp directory under the app cache dir as a suspend block. It does nothing
 * while any LivePullPage or LivePushPage is in the activity list, and otherwise deletes inside
 * RoomFilmUrlLogic's write lock.
 */
package com.dorbetia.live.room.film

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.LivePushPage
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.io.deleteRecursively

/**
 * 清空播放文件：
 * ```bash
 * /app_cache/bzplayertmp
 * ```
 */
internal class RoomFilmUrlLogicCompanionClearClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // 直播间页面还在时不清理
        if (ZpActivityUtils.getActivityList().any { it is LivePullPage || it is LivePushPage }) {
            return
        }
        //写锁 防止同时操作文件
        RoomFilmUrlLogic.runBlockInWriteLock {
            try {
                // The Boolean from deleteRecursively is ignored, so a partial delete passes
                // silently; the catch only sees thrown exceptions.
                File(Utils.getApp().cacheDir, "bzplayertmp").deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
