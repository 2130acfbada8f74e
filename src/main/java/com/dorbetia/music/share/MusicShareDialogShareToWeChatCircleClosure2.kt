/*
 * Suspend function that shares a music item through the helper's WeChat line share. It first waits
 * for the dialog's image bitmap, then passes the title, the share link, the bitmap and the
 * not-installed callback.
 */
package com.dorbetia.music.share

import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.share.LantarexShareHelper
import com.blankj.utilcode.util.ActivityUtils

class MusicShareDialogShareToWeChatCircleClosure2(
    private val music: AudioBaseItem,
    private val dialog: MusicShareDialog
) : suspend () -> Unit {
    override suspend fun invoke() {
        val singerName = music.singers.firstOrNull()?.name ?: ""
        // If loading the bitmap throws, the exception leaves this function and no share is
        // started.
        val bitmap = dialog.loadImageBitmap()
        // The title joins the name and the first singer, so "Song" and "Ann" give "Song - Ann".
        // The second text argument is always empty, and the top activity is used when the dialog
        // has none.
        LantarexShareHelper.shareWechatLineUrl(
            dialog.activity ?: ActivityUtils.getTopActivity(),
            WeChatUtils.appId,
            music.name.run {
                // 没有歌手名时只用歌名作为标题
                if (singerName.isEmpty()) this else "$this - $singerName"
            },
            "",
            dialog.getShareLink(),
            bitmap,
            dialog.notInstallCallback,
        )
    }
}
