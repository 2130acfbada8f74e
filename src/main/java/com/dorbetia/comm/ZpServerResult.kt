/*
 * Generic server response envelope for kotlinx.serialization, carrying a result code, messages, an
 * optional payload of type T and string metadata, with fixed protobuf field numbers so the wire
 * tags stay stable even though properties are declared out of tag order.
 */
package com.dorbetia.comm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * 服务器返回统一数据
 */
@Serializable
data class ZpServerResult<T>(
    @ProtoNumber(1) val result: Int = 0,
    @ProtoNumber(2) val message: String? = null,
    @ProtoNumber(4) val toast: String? = null,
    @ProtoNumber(3) val data: T? = null,
    @Serializable(CompatStringSerializer::class)
    @ProtoNumber(6) val extra: String? = null,
    @ProtoNumber(5) val requestId: String? = null,
    @SerialName("sa_message")
    @ProtoNumber(7) val saMessage: String? = null,
    @Serializable(CompatStringSerializer::class)
    @ProtoNumber(8) val event: String? = null,
    var headers: Map<String, String> = emptyMap()
) {
    companion object{
        /**
         * Int.MIN_VALUE differs from 0, so a result holding this code reports isSuccess as false.
         */
        const val RESULT_DATA_NULL = Int.MIN_VALUE
    }

    /**
     * Only result 0 counts as success; because result defaults to 0, a response without that field
     * decodes as successful.
     */
    val isSuccess get() = result == 0
}
