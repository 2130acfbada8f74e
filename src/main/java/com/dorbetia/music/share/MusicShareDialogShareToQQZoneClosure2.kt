/*
 * Suspend function that shares a music item to QQ Zone as a link. It passes the name, the first
 * singer's name, the dialog's share link, the cover and the not-installed callback to the share
 * helper.
 */
package com.dorbetia.music.share

import com.dorbetia.live.base.wechat.ShareConfig
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.share.LantarexShareHelper

class MusicShareDialogShareToQQZoneClosure2(
    private val music: AudioBaseItem,
    private val dialog: MusicShareDialog
) : suspend () -> Unit {
    override suspend fun invoke() {
        // An empty singer list gives an empty string, not null.
        val singerName = music.singers.firstOrNull()?.name ?: ""
        LantarexShareHelper.shareQQZoneUrl(
            dialog.requireActivity(),
            ShareConfig.qqAppId,
            music.name,
            singerName,
            dialog.getShareLink(),
            music.cover,
            dialog.notInstallCallback,
        )
    }
}
