/*
 * Lazily builds a log message for a RiskConfig that failed to decode from a JSON string.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.RiskConfig
import com.dorbetia.sawa.base.exception.getStackTraceString

internal class RiskConfigDecodeErrorMessage(
    private val string: String,
    private val e: Exception
) : () -> String {
    /**
     * Nothing is formatted until invoke runs, so the string is built only when the message is
     * requested.
     */
    override fun invoke(): String {
        return "decode from string failed, type: " +
                "${RiskConfig::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
