/*
 * Schedules timed animation popups from room socket messages. onMessage checks the time window,
 * starts or re-prioritises downloads, and stores one pending task per main animation URL in
 * animTaskMap. It then posts the task on the fragment after the start delay, plus an end runnable
 * that cancels the task. The task shows AnimShowPopup only if the main file and every preload file
 * exist, then removes its own map entry. All times in messages are seconds.
 */
package com.dorbetia.live.app.helper

import android.content.Context
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.dorbetia.live.bean.socket.RoomAnimation
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.dao.socket.SocketDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.widget.dialog.gift.AnimShowPopup
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class Socket11040AnimManager(
    val h5RoomSocketListener: H5RoomSocketListener,
    val context: Context = h5RoomSocketListener.context
) {
    companion object {
        const val TAG = "Socket11040AnimManager"
        const val ACTION = "ANIMATION_11040"

        const val TYPE_YEAR_END_CELEBRATION_COUNT_DOWN = "YearEndCelebrationCountDown"
    }

    private val socketDAO: SocketDAO = SocketDAO
    /**
     * Read through the listener on each access and may be null, in which case nothing is posted or
     * removed.
     */
    private val fragment: LiveDetailFragment?
        get() = h5RoomSocketListener.getFragment()

    /**
     * Holds the same lambda instance that was posted, so cancelAnimTask can remove it from the
     * fragment by identity.
     */
    private val animTaskMap = ConcurrentHashMap<String, () -> Unit>()

    fun onMessage(anim: RoomAnimation) {
        val currenTime = TimestampUtils.timestamp / 1000
        if (!checkTime(anim, currenTime)) return
        // startAt：动画开始时间。为0表示立即执行，秒
        // endAt：动画结束时间。为0表示一直保持执行，秒
        // 判断预加载
        anim.preloadAnims.mapNotNull {
            GiftDownloadUtils.getEffectFile(it)?.let { file ->
                FileInfo(file, it)
            }
        }.forEach {
            // Preloads get 1001 and the main file 1000 as priority.
            val preloadRet = DownloadUtil.downloadOrSetPriority(it, 1001)
            L.d(TAG) { "ANIMATION_11040: downloadOrSetPriority preloadRet=$preloadRet, it=${it.url}" }
        }
        val url = anim.anim
        GiftDownloadUtils.getEffectFile(url)?.let { file ->
            val fileInfo = FileInfo(file, url)
            val ret = DownloadUtil.downloadOrSetPriority(fileInfo, 1000)
            L.d(TAG) { "ANIMATION_11040: downloadOrSetPriority=$ret, url=$url" }
            val animTask = createAnimTask(anim)
            // A new message for the same URL replaces any pending task, so repeated messages never
            // stack popups.
            cancelAnimTask(url)
            animTaskMap[url] = animTask
            val startAt = if (anim.startAt == 0L) currenTime else anim.startAt
            // Example: at 100 with startAt 0 and endAt 130, delay is 0 and endDelay 30. With endAt
            // 0, endDelay is 0 and no end runnable is posted.
            val delaySeconds = (startAt - currenTime).coerceAtLeast(0)
            val endDelaySeconds = (anim.endAt - currenTime).coerceAtLeast(0)
            L.d(TAG) {
                "ANIMATION_11040: startAt=$startAt, endAt=${anim.endAt}, delay=$delaySeconds, endDelay=$endDelaySeconds"
            }
            socketDAO.setPlayAnim(anim.vid, true)
            fragment?.postDelayed(animTask, delaySeconds * 1000)
            if (endDelaySeconds > 0) {
                fragment?.postDelayed(
                    {
                        L.d(TAG) { "ANIMATION_11040: 执行endAt [vid=${anim.vid}]" }
                        cancelAnimTask(url)
                        if (anim.cancelDownloadAfterEnd) {
                            DownloadUtil.cancel(url)
                        }
                    }, endDelaySeconds * 1000
                )
            }
        }
    }

    private fun checkTime(anim: RoomAnimation, currenTime: Long): Boolean {
        val valid = anim.startAt >= currenTime && anim.endAt > currenTime && anim.startAt < anim.endAt
        if (valid) return true
        if (anim.startAt == 0L && (anim.endAt == 0L || anim.endAt > currenTime)) return true
        if (anim.endAt == 0L && (anim.startAt == 0L || anim.startAt >= currenTime)) return true
        L.d(TAG) {
            "checkTime: 异常 [startAt=${anim.startAt}, endAt=${anim.endAt}, currenTime=$currenTime]"
        }
        return false
    }

    private fun createAnimTask(anim: RoomAnimation): () -> Unit {
        return {
            // 开始播放，释放不需要的资源
            val url = anim.anim
            L.d(TAG) { "ANIMATION_11040: 执行startAt [vid=${anim.vid}]" }

            val preloadRetList = anim.preloadAnims.mapNotNull {
                GiftDownloadUtils.getEffectFile(it)
            }

            GiftDownloadUtils.getEffectFile(url)?.let { file ->
                val seconds = (anim.endAt - TimestampUtils.timestamp / 1000).coerceAtLeast(0).toInt()
                val fileExist = DownloadUtil.fileExits(file)
                val allPreloadFileExist = preloadRetList.all { DownloadUtil.fileExits(it) }
                L.d(TAG) {
                    "AnimShowPopup.show: file=${file}, fileExist=$fileExist, seconds=$seconds, allPreloadFileExist=$allPreloadFileExist"
                }
                // Leaves only the popup step; the map entry is still removed and the download
                // still cancelled below.
                if (!fileExist || !allPreloadFileExist) return@let
                // Uses the fragment's context at run time rather than the constructor's context.
                fragment?.context?.let { context ->
                    val popup = AnimShowPopup(
                        context,
                        file,
                        timeout = if (anim.endAt == 0L) 0 else (1 + seconds).toLong() * 1000
                    )
                    popup.show()
                }
            }
            animTaskMap.remove(url)
            if (anim.cancelDownloadAfterEnd) {
                DownloadUtil.cancel(url)
            }
        }
    }

    private fun cancelAnimTask(url: String) {
        animTaskMap[url]?.let {
            fragment?.remove(it)
        }
        animTaskMap.remove(url)
    }
}
