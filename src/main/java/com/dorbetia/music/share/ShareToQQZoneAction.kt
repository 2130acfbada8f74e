/*
 * Posts the dialog's music to QQ Zone as a link card carrying track name, first singer, share link
 * and cover URL. Missing apps are reported through the dialog's callback.
 */
package com.dorbetia.music.share

import com.dorbetia.live.base.wechat.ShareConfig
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.share.LantarexShareHelper

internal class ShareToQQZoneAction(
    private val music: AudioBaseItem,
    private val dialog: MusicShareDialog
) {
    suspend operator fun invoke() {
        // With no singers the summary falls back to an empty string.
        val singerName = music.singers.firstOrNull()?.name ?: ""
        LantarexShareHelper.shareQQZoneUrl(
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
