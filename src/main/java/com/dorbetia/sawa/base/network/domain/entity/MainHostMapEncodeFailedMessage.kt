/*
 * Formats the error text logged when encoding the String-to-Boolean main host map fails.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.sawa.base.exception.getStackTraceString

internal class MainHostMapEncodeFailedMessage(private val value: Any?, private val e: Exception) :
    () -> String {
    override fun invoke() =
        "encode to string failed, type: ${Map::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
}
