/*
 * Requests a share record for the dialog's current music from the audio API and wraps the response
 * as a ZpResult. With no music set, id 0 is sent.
 */
package com.dorbetia.music.share

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioShareRspMsg

private class ShareLinkResult(
    private val api: AudioApi,
    private val dialog: MusicShareDialog,
) {
    suspend operator fun invoke(): ZpResult<AudioShareRspMsg> {
        return api.audioShare(dialog.music?.id ?: 0).toZpResult()
    }
}
