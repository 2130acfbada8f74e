/*
 * Formats the error text logged by reportDomainConfigUpdated when encoding the current config
 * fails.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.sawa.base.exception.getStackTraceString

internal class ConfigEncodeFailedMessage(private val value: Any?, private val e: Exception) :
    () -> String {
    /**
     * Built on each invocation; the type label is always DomainConfig.
     */
    override fun invoke() =
        "encode to string failed, type: ${DomainConfig::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
}
