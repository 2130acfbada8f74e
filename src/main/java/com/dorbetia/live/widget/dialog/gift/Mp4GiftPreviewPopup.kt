/*
 * Picks the gift's thumbnail MP4 or full MP4 through GiftDownloadUtils, depending on thumb. If a
 * file is returned, it opens and returns an AnimPopup playing it; otherwise nothing is shown and
 * null is returned.
 */
package com.dorbetia.live.widget.dialog.gift

import android.content.Context

import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.dao.GiftDownloadUtils
import com.tencent.qgame.bean.VideoInfo
import com.tencent.qgame.dialog.AnimPopup

class Mp4GiftPreviewPopup(
    val context: Context,
    val gift: Gift,
    val thumb: Boolean = false,
) {

    fun show(): AnimPopup? {
        val mp4 = if (thumb) {
            GiftDownloadUtils.getGiftThumbMp4File(gift)
        } else {
            GiftDownloadUtils.getGiftMp4File(gift)
        }
        mp4?.let {
            val animPopup = AnimPopup(context, VideoInfo(it)).apply {
                show()
            }
            return animPopup
        }
        return null
    }
}
