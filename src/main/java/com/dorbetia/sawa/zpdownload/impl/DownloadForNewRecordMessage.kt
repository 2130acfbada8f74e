package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.ResourceInfo

class DownloadForNewRecordMessage(
    // read when the message is built, so later updates of the info are shown
    private val resourceInfo: () -> ResourceInfo?
) : () -> String {
    /**
     * If the info is null, the text shows "null".
     */
    override fun invoke(): String = "download for new record: ${resourceInfo()}"
}
