/*
 * Tracks effect files that must be fetched before playback and announces their arrival.
 * getGiftAnimFileForPlay and checkRoomAnimation queue immediate downloads for missing files and
 * record each URL in pendingDownloadUrl. The collector started by observe listens to
 * DownloadUtil.downLoadFlow, and for a pending URL emits on showEffectFlow or
 * showRoomAnimationFlow, depending on the download's tag. onJoinRoom must run first so the
 * collector exists; onJoinRoom and onExitRoom also reset the pending set.
 */
package com.dorbetia.live.fragment.gift

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.socket.RoomBroadcastAnimation
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.gift.effect.GiftEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.io.File

object GiftDownloadManager {

    private const val TAG = "GiftDownloadManager"

    /**
     * Collector coroutine; kept so observe can tell whether one is already running.
     */
    private var job: Job? = null

    private val giftDAO: GiftDAO by lazy {
        GiftDAO()
    }

    /**
     * URLs requested here and still awaiting a successful result; results for other URLs are
     * ignored.
     */
    private val pendingDownloadUrl = HashSet<String>()

    private fun observe() {
        val old = job
        // Only one collector at a time; a finished or cancelled job is replaced.
        if (old != null && old.isActive) {
            return
        }
        L.d(TAG, "observe")
        job = AppScope.launch {
            DownloadUtil.downLoadFlow.collect { result ->
                val url = result.fileInfo.url
                L.e(TAG, "download result, url=$url, isSuccess=${result.isSuccess()}")
                // Failed results are only logged, so their URL stays pending until the next join
                // or exit clears it.
                if (result.isSuccess()) {
                    // 下载成功
                    handleDownloadSuccess(
                        url,
                        result.fileInfo.file,
                        result.fileInfo.tag
                    )
                }
            }
        }
    }

    private fun handleDownloadSuccess(url: String, file: File, tag: Any?) {
        L.d(TAG, "handleDownloadSuccess, url=$url")
        if (pendingDownloadUrl.contains(url)) {
            pendingDownloadUrl.remove(url)
            // The tag says who asked: an Int gift id comes from getGiftAnimFileForPlay, and a
            // RoomBroadcastAnimation comes from checkRoomAnimation. Any other tag is dropped after
            // removal.
            when (tag) {
                is Int -> {
                    // 礼物下载
                    val gift = giftDAO.get(tag, 0) ?: return
                    // The flows have no replay or buffer, so emit suspends until current
                    // subscribers take the value and drops it if none exist; launching keeps the
                    // collector from blocking.
                    AppScope.launchIO {
                        _showEffectFlow.emit(
                            GiftEffect(
                                file = file,
                                priority = gift.price,
                                animType = gift.animType
                            )
                        )
                    }
                }
                is RoomBroadcastAnimation -> {
                    // 房间广播特效加载成功
                    AppScope.launchIO {
                        _showRoomAnimationFlow.emit(tag)
                    }
                }
            }
        }
    }

    fun onJoinRoom() {
        L.d(TAG, "onJoinRoom")
        pendingDownloadUrl.clear()
        observe()
    }

    fun onExitRoom() {
        L.d(TAG, "onExitRoom")
        pendingDownloadUrl.clear()
    }

    fun downloadGift(gift: Gift, from: String) {
        val url = getGiftEffectUrl(gift)
        val file = GiftDownloadUtils.getEffectFile(url)
        // Missing files are only logged; the download is requested either way.
        if (file == null || !file.exists()) {
            L.e(TAG, "downloadGift, id=${gift.id}, url=$url, from=$from")
        }
        GiftDownloadUtils.downloadGift(gift.id)
    }

    fun checkGiftAnimFile(giftId: Int, url: String, file: File?) {
        if (file == null  || !file.exists()) {
            L.e(TAG, "checkGiftAnimFile, id=$giftId, url=$url")
        }
    }

    fun downloadEffect(list: List<Pair<String, File>>, priority: Int, from: String) {
        list.forEach {
            if (!it.second.exists()) {
                L.e(TAG, "url=${it.first}, from=$from")
            }
        }
        // The whole list is handed over, including files that already exist.
        DownloadUtil.downloadEffect(list, priority)
    }

    fun deleteGiftFile(gift: Gift) {
        L.e(TAG, "deleteGiftFile, id=${gift.id}, url=${getGiftEffectUrl(gift)}")
        GiftDownloadUtils.deleteGiftFile(gift)
    }

    fun getGiftAnimFileForPlay(gift: Gift): File? {
        val file = GiftDownloadUtils.getGiftAnimFile(gift) ?: return null
        // The returned file may not exist yet. The caller plays it later, when showEffectFlow
        // delivers the finished download.
        if (!file.exists()) {
            // 特效文件不存在，播放特效时立即下载
            val url = getGiftEffectUrl(gift)
            L.e(TAG, "getGiftAnimFileForPlay, id=${gift.id}, url=$url")
            val fileInfo = FileInfo(file, url)
            fileInfo.tag = gift.id
            pendingDownloadUrl.add(url)
            DownloadUtil.executeImmediately(listOf(fileInfo))
        }
        return file
    }

    fun checkRoomAnimation(roomAnimation: RoomBroadcastAnimation): Boolean {
        roomAnimation.items.forEach { item ->
            val url = item.bigAnim
            val file = GiftDownloadUtils.getPreloadEffectFile(GiftDownloadUtils.effectDir, url)
            // A null file counts as present. The method stops at the first missing item, so with
            // three items where the second is missing, only the second is queued and false is
            // returned.
            if (file != null && !file.exists()) {
                L.e(TAG, "checkRoomAnimation, url=${item.bigAnim}")
                val fileInfo = FileInfo(file, url)
                fileInfo.tag = roomAnimation
                pendingDownloadUrl.add(url)
                DownloadUtil.executeImmediately(listOf(fileInfo))
                return false
            }
        }
        return true
    }

    /**
     * Collectors must subscribe before a download finishes, or the event is lost.
     */
    private val _showEffectFlow = MutableSharedFlow<GiftEffect>()
    val showEffectFlow: SharedFlow<GiftEffect> = _showEffectFlow.asSharedFlow()

    private val _showRoomAnimationFlow = MutableSharedFlow<RoomBroadcastAnimation>()
    val showRoomAnimationFlow: SharedFlow<RoomBroadcastAnimation> = _showRoomAnimationFlow.asSharedFlow()

    private fun getGiftEffectUrl(gift: Gift): String {
        // The animation type alone picks the URL; the when must cover every GiftAnimType value.
        return when (gift.animType) {
            GiftAnimType.SVGA -> gift.svgaUrl
            GiftAnimType.MP4 -> gift.mp4Url
        }
    }

}
