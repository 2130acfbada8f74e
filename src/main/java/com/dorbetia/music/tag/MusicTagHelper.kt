/*
 * Decides when to show the home music-tag guide while the user pages through tracks.
 * checkTagShowTiming runs on each page change and picks one of two counters based on
 * hasCheckedTag. noCheckedTagList collects distinct track ids until it holds more than three.
 * hadCheckedTagList needs more than ten, and a job empties it 10 seconds after the latest call.
 * Reaching a limit may pause playback through the top MusicMenuController and posts true to
 * showHomeTagLiveData. onSaveTag empties both lists.
 */
package com.dorbetia.music.tag

import android.util.Log
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

object MusicTagHelper {

    /**
     * The count must exceed the limit: the fourth distinct id shows the guide when hasCheckedTag
     * is false, and the eleventh when it is true.
     */
    private const val NO_CHECKED_COUNT_LIMIT = 3
    private const val HAD_CHECKED_COUNT_LIMIT = 10

    /** 首页音乐标签引导是否显示 */
    val showHomeTagLiveData: ZpLiveData<Boolean> by lazy {
        ZpLiveData<Boolean>()
    }

    //  是否检测了做了音乐标签
    var hasCheckedTag: Boolean = false

    /** 标签显示中 */
    fun isTagShowing(): Boolean {
        return showHomeTagLiveData.value ?: false
    }

    /** 未检测音乐的id集合 */
    var noCheckedTagList = ArrayList<Int>()

    val homeTagRefreshLiveData: ZpLiveData<Boolean> by lazy {
        ZpLiveData<Boolean>()
    }

    val homeMusicListRefreshLiveData: ZpLiveData<Boolean> by lazy {
        ZpLiveData<Boolean>()
    }

    /** 已检测音乐的id集合 */
    internal var hadCheckedTagList = ArrayList<Int>()
    internal const val TAG = "MusicTagHelper"

    private var hadCheckedTagJob: Job? = null

    /**
     * Marks the first call after the object is created. When hasCheckedTag is set, that call goes
     * to checkHadTagTiming even without dragging; otherwise it is ignored and returns false.
     */
    private var isFirst = true

    /**
     * 切页时检测，达到次数后触发引导音乐标签
     */
    fun checkTagShowTiming(
        isDragging: Boolean,
        isBanChangePage: Boolean,
        id: Int,
        needPause: Boolean = false
    ): Boolean {
        Log.d(
            TAG,
            "checkTagShowTiming isDragging = $isDragging , hasCheckedTag = $hasCheckedTag" +
                    "，isBanChangePage = $isBanChangePage , needPause = $needPause"
        )
        var result = false
        if (hasCheckedTag) {
            if ((isDragging && !isBanChangePage) || isFirst) {
                isFirst = false
                result = checkHadTagTiming(id, needPause)
            } else {
                isFirst = false
            }
        } else {
            if (isFirst) {
                isFirst = false
                return false
            }
            result = checkNoTagTiming(id, isDragging, needPause)
        }
        return result
    }

    private fun checkNoTagTiming(id: Int, isDragging: Boolean, needPause: Boolean = false): Boolean {
        if (!noCheckedTagList.contains(id)) {
            noCheckedTagList.add(id)
        }
        Log.d(TAG, "checkNoTagTiming noCheckedTagList = $noCheckedTagList , id = $id")
        // Only onSaveTag clears this list, so once past the limit every later call returns true
        // and posts to showHomeTagLiveData again.
        if (noCheckedTagList.size > NO_CHECKED_COUNT_LIMIT) {
            if (!isDragging || needPause) {
                controllerDoEvent.pause(SaPlayAction(AudioAction.MusicTag, "音乐标签显示暂停"))
            }
            showHomeTagLiveData.postValue(true)
            return true
        }
        return false
    }

    private val controllerDoEvent: MusicMenuController.MusicEventCallback
        get() = MusicMenuController.top.doEvent

    private fun checkHadTagTiming(id: Int, needPause: Boolean = false): Boolean {
        // Cancelling and relaunching makes the clear a sliding window: ids only add up while page
        // changes arrive less than 10 seconds apart.
        hadCheckedTagJob?.cancel()
        hadCheckedTagJob = AppScope.launchIO {
            delay(10000)
            // Locked because the delayed clear runs on an IO coroutine while ids are added from
            // the caller's thread.
            synchronized(MusicTagHelper) {
                Log.d(TAG, "checkHadTagTiming hadCheckedTagJob delay clear hadCheckedTagList = $hadCheckedTagList")
                hadCheckedTagList.clear()
            }
        }
        val reached = synchronized(MusicTagHelper) {
            if (!hadCheckedTagList.contains(id)) {
                hadCheckedTagList.add(id)
            }
            Log.d(TAG, "checkHadTagTiming hadCheckedTagList = $hadCheckedTagList , id = $id")
            hadCheckedTagList.size > HAD_CHECKED_COUNT_LIMIT
        }
        if (reached) {
            if (needPause) {
                controllerDoEvent.pause(SaPlayAction(AudioAction.MusicTag, "音乐标签显示暂停"))
            }
            showHomeTagLiveData.postValue(true)
            return true
        }
        return false
    }

    fun onSaveTag() {
        noCheckedTagList.clear()
        synchronized(MusicTagHelper) {
            hadCheckedTagList.clear()
        }
    }
}
