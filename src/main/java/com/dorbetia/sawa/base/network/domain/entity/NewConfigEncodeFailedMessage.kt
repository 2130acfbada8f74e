/*
 * Formats the error text, with stack trace, logged by reportDomainConfigUpdated when encoding the
 * new config fails.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.sawa.base.exception.getStackTraceString

internal class NewConfigEncodeFailedMessage(
    private val value: Any?,
    private val e: Exception
) : () -> String {
    override fun invoke() =
        "encode to string failed, type: ${DomainConfig::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
}
