/*
 * Stores one-off UI guide flags in the live_guide KVCache: a gesture guide step that defaults to
 * 0, a force-show IM red dot flag and a per-day flag for the download tips dialog.
 */
package com.dorbetia.live.dao

import com.dorbetia.kvcache.KVCache
import org.joda.time.LocalDate

class LiveGuideDAO {

    private val sp by lazy { KVCache.withID("live_guide") }

    fun getLiveRoomGestureShownStep(): Int {
        return sp.getInt("live_room_guesture", 0)
    }

    fun setLiveRoomGestureShown(step: Int) {
        sp.put("live_room_guesture", step)
    }

    fun isDownloadLiveTipsDialogShownToday(): Boolean {
        return sp.getBoolean("download_live_tips_dialog_${todayString()}", false)
    }

    fun setDownloadLiveTipsDialogShownToday(isShow: Boolean) {
        sp.put("download_live_tips_dialog_${todayString()}", isShow)
    }

    fun isForceImRedDotShow(): Boolean {
        return sp.getBoolean("push_im_red_dot", false)
    }

    fun setForceImRedDotShow(show: Boolean) {
        sp.put("push_im_red_dot", show)
    }

    /**
     * The daily flag's key contains this date, so on a new day a key never written is read and
     * gives false; earlier days' keys stay stored until clear.
     */
    fun todayString(): String {
        return LocalDate.now().toString("yyyy-MM-dd")
    }

    fun clear() {
        sp.clearAll()
    }
}
