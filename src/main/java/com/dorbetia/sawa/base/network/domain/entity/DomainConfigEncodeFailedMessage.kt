/*
 * Formats an error text naming DomainConfig, the given value and the exception's stack trace for a
 * failed encode.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.sawa.base.exception.getStackTraceString

internal class DomainConfigEncodeFailedMessage(
    private val value: Any?,
    private val e: Exception
) : () -> String {
    override fun invoke() =
        "encode to string failed, type: ${DomainConfig::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
}
