/*
 * Builds a log message, only when invoked, for a failed encode of a value, with its stack trace.
 */
package com.dorbetia.sawa.base.network.domain

import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.network.domain.entity.DomainConfig

/**
 * 打印配置序列化失败信息
 */
class EncodeFailureMessage(
    private val value: Any,
    private val e: Exception
) : () -> String {
    /**
     * The value appears through its toString, and the type name is always DomainConfig.
     */
    override fun invoke(): String =
        "encode to string failed, type: ${DomainConfig::class.qualifiedName}, value: ${value}, error: ${e.stackTraceString}"
}
