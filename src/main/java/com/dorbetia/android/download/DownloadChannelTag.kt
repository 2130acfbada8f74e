/*
 * Tags that group download links onto shared channels; only Slice carries data, an Int count.
 */
package com.dorbetia.android.download

/**
 * 下载链接共用的下载通道标识
 */
sealed class DownloadChannelTag {
    object Default : DownloadChannelTag()
    data class Slice(val count: Int) : DownloadChannelTag()
    object WebviewSptu : DownloadChannelTag()
    object CdnSptu : DownloadChannelTag()
}
