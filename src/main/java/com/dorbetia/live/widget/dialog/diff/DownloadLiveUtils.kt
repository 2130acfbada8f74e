/*
 * Decides, through LiveBridge, whether to start an installed Live or Sahna app or to start a
 * download instead. Both public entry points use the same installed check. When launching with a
 * positive roomId, a wrapped room route is put on the clipboard before the app is started.
 */
package com.dorbetia.live.widget.dialog.diff

import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.config.SysProperties
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.router.RouterHolder
import java.net.URLEncoder

object DownloadLiveUtils {
    /**
     * 根据情况启动或下载Live
     * @return 已安装时启动Live并返回true，否则返回下载结果
     */
    fun openOrDownloadLive(roomId: Int = 0, entrance: String): Boolean {
        return if (LiveBridge.isLiveOrSahnaInstalled()) {
            launchLiveOrSahna(roomId)
            true
        } else {
            downloadLive(roomId, entrance)
        }
    }

    /**
     * 使用H5方式打开或下载Live
     * @return 未配置下载地址时返回false
     */
    fun openH5OrDownloadLive(url: String, roomId: Int, entrance: String): Boolean {
        // Returns false at once when no download URL is configured. Any URL that does not start
        // with that prefix is routed as an ordinary link and reports true.
        val downloadLiveUrlNoChannel = SysProperties.webConfig.downloadLiveUrlNoChannel.ifEmpty { return false }
        return if (url.startsWith(downloadLiveUrlNoChannel)) {
            if (LiveBridge.isLiveOrSahnaInstalled()) {
                launchLiveOrSahna(roomId)
                true
            } else {
                downloadLive(roomId, entrance)
            }
        } else {
            RouterHolder.route(url)
            true
        }
    }

    private fun downloadLive(roomId: Int, entrance: String): Boolean {
        return LiveBridge.other.downloadLive(roomId, entrance)
    }

    private fun launchLiveOrSahna(roomId: Int) {
        if (roomId > 0) {
            // For example, roomId 12 gives <prefix>/main/toLiveRoom?roomId=12, which is
            // URL-encoded and nested as the url parameter of a Clipboard/Route link.
            val url = "${RouterHolder.schemaPrefix}/main/toLiveRoom?roomId=$roomId"
            ClipboardUtils.copyText(
                "${RouterHolder.schemaPrefix}/Clipboard/Route?url=${
                    URLEncoder.encode(
                        url
                    )
                }"
            )
        }
        LiveBridge.launchLiveOrSahna()
    }
}
