package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.ResourceRecord

/**
 * Builds a finish text that holds the record, which may be null.
 */
class FinishMessage(
    private val record: ResourceRecord?
) : () -> String {
    override fun invoke(): String = "finish: $record"
}
