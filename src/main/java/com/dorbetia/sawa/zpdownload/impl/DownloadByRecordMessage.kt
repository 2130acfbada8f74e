/*
 * Builds, on each invoke, a text naming the record being downloaded.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.ResourceRecord

class DownloadByRecordMessage(
    private val recorder: ResourceRecord
) : () -> String {
    override fun invoke(): String = "downloadByRecord: $recorder"
}
