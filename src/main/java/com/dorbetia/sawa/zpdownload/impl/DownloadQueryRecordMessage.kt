/*
 * Builds a query record text, where a null record shows as null.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.ResourceRecord

class DownloadQueryRecordMessage(
    private val recorder: ResourceRecord?
) : () -> String {
    override fun invoke(): String = "query record: $recorder"
}
