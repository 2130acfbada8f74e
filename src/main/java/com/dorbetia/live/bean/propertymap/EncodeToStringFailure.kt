/*
 * Builds, only when invoked, a failure message naming the KTVChorusServerStatus class, the given
 * value and the exception's full stack trace.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.sawa.base.exception.getStackTraceString

internal class EncodeToStringFailure(private val value: Any?, private val e: Exception) :
    () -> String {
    override fun invoke(): String {
        return "encode to string failed, type: ${KTVChorusServerStatus::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
    }
}
