/*
 * Suspend function that asks the audio API for share data about the dialog's current music and
 * returns it as a ZpResult.
 */
package com.dorbetia.music.share

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioShareRspMsg

/**
 * 请求当前歌曲的分享信息，没有歌曲时使用 id 0
 */
class MusicShareDialogGetShareLinkResultClosure(
    private val api: AudioApi,
    private val dialog: MusicShareDialog
) : suspend () -> ZpResult<AudioShareRspMsg> {
    override suspend fun invoke(): ZpResult<AudioShareRspMsg> {
        // The music id is read each time this runs, not when the object is built.
        return api.audioShare(dialog.music?.id ?: 0).toZpResult()
    }
}
