/*
 * Handles chorus status: a positive music ID that differs from currentMusicId loads its lyrics,
 * the same ID does nothing, and a non-positive ID resets through onChorusStatusResetMusic with the
 * stage.
 */
package com.dorbetia.music.room

import com.dorbetia.library.log.L
import com.dorbetia.live.bean.ChorusMusicStatus

internal fun AbsLyricViewController.handleChorusStatus(status: ChorusMusicStatus) {
    val musicInfo = status.musicInfo
    val musicId = musicInfo.musicId
    if (musicId > 0) {
        if (musicId != currentMusicId) { //歌发生了变化
            L.d(TAG, "chorusStatusFlow: id=$musicId, lrcUrl=${musicInfo.lrcUrl}")
            loadLrc(status)
        }
    } else { //当前没歌
        L.d(TAG, "chorusStatusFlow: id=${musicId}, 当前没歌")
        onChorusStatusResetMusic(status.ktvFunctionInfo.stage)
    }
}
