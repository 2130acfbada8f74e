/*
 * Shares the dialog's music with a QQ contact as a URL card. The track name is the title, the
 * first singer the summary and the cover URL the image.
 */
package com.dorbetia.music.share

import com.dorbetia.live.base.wechat.ShareConfig
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.share.LantarexShareHelper

internal class ShareToQQContactAction(
    private val music: AudioBaseItem,
    private val dialog: MusicShareDialog
) {
    suspend operator fun invoke() {
        // An empty singer list gives an empty summary instead of null.
        val singerName = music.singers.firstOrNull()?.name ?: ""
        LantarexShareHelper.shareQQUrl(
            dialog.requireActivity(),
            ShareConfig.qqAppId,
            music.name,
            singerName,
            dialog.getShareLink(),
            music.cover,
            dialog.notInstallCallback
        )
    }
}
