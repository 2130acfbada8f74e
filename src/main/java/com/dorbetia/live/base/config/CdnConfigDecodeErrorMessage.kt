/*
 * Lazily builds a log message for a CdnConfig that failed to decode from a JSON string.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.CdnConfig
import com.dorbetia.sawa.base.exception.getStackTraceString

/**
 * Holds the raw input and the exception until invoke formats them.
 */
internal class CdnConfigDecodeErrorMessage(
    private val string: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: " +
                "${CdnConfig::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
