/*
 * Lazily formats the error text logged when encoding the all-domains map fails.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.sawa.base.exception.getStackTraceString

internal class AllDomainsEncodeFailedMessage(
    private val value: Any?,
    private val e: Exception
) : () -> String {
    /**
     * The type label is always Map, whatever the value's runtime type.
     */
    override fun invoke() =
        "encode to string failed, type: ${Map::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
}
