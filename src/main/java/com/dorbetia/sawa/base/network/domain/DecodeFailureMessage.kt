/*
 * Builds a log message, only when invoked, for a failed decode of JSON into RawData, with the
 * input and full stack trace.
 */
package com.dorbetia.sawa.base.network.domain

import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.network.domain.entity.RawData

/**
 * 打印配置解析失败信息
 */
class DecodeFailureMessage(
    private val json: String,
    private val e: Exception
) : () -> String {
    /**
     * The type name is always RawData, whatever the JSON held.
     */
    override fun invoke(): String =
        "decode from string failed, type: ${RawData::class.qualifiedName}, json: $json, error: ${e.stackTraceString}"
}
