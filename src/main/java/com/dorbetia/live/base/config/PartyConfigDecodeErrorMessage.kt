/*
 * Lazily builds a log message for a PartyConfig that failed to decode from a JSON string.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.PartyConfig
import com.dorbetia.sawa.base.exception.getStackTraceString

internal class PartyConfigDecodeErrorMessage(
    private val string: String,
    private val e: Exception
) : () -> String {
    /**
     * Joins the qualified class name, the raw input and getStackTraceString of e into one string.
     */
    override fun invoke(): String {
        return "decode from string failed, type: " +
                "${PartyConfig::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
