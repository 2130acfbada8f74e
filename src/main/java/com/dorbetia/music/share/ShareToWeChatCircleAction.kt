/*
 * Shares the dialog's music to the WeChat timeline as a link. The title joins the track name and
 * first singer, and the loaded cover bitmap serves as the thumbnail.
 */
package com.dorbetia.music.share

import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.share.LantarexShareHelper
import com.blankj.utilcode.util.ActivityUtils

internal class ShareToWeChatCircleAction(
    private val music: AudioBaseItem,
    private val dialog: MusicShareDialog
) {
    suspend operator fun invoke() {
        val singerName = music.singers.firstOrNull()?.name ?: ""
        // The cover bitmap is loaded before the share link is requested
        val bitmap = dialog.loadImageBitmap()
        LantarexShareHelper.shareWechatLineUrl(
            dialog.activity ?: ActivityUtils.getTopActivity(),
            WeChatUtils.appId,
            if (singerName.isEmpty()) {
                music.name
            } else {
                "${music.name} - $singerName"
            },
            "",
            dialog.getShareLink(),
            bitmap,
            dialog.notInstallCallback
        )
    }
}
