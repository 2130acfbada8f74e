package com.dorbetia.android.download

/**
 * 下载通道监听器
 */
fun interface DownloadChannelListener {
    /**
     * 根据下载链接获取下载channel的Tag
     */
    fun getChannelTag(url: String): DownloadChannelTag
}
