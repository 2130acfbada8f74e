/*
 * Models one resolved host as its address list, a time-to-live kept at or above TTL_MIN_SECONDS, a
 * timestamp and an optional source tag.
 */
package com.dorbetia.dns.bean

open class Record @JvmOverloads constructor(
    var host: String,
    ips: List<String>,
    ttl: Int,
    var timeStamp: Long,
    var source: Source? = null
) {

    companion object {
        const val TTL_MIN_SECONDS = 60
    }

    // Never hands out null, even if the field was left unset
    var ips: List<String> = emptyList()
        get() = field ?: emptyList()

    var ttl: Int = TTL_MIN_SECONDS

    init {
        this.ips = ips
        // Any ttl below 60 is raised to 60, including the 0 the resolvers pass; 300 stays 300.
        this.ttl = ttl.coerceAtLeast(TTL_MIN_SECONDS)
    }

    override fun toString(): String {
        return "{" +
                "host='" + host + '\''.toString() +
                ", ips=" + ips +
                ", ttl=" + ttl +
                ", timeStamp=" + timeStamp +
                ", source=" + source +
                '}'.toString()
    }

    enum class Source {
        Unknown,
        System,
        AliyunDns,
        TencentDns,
        HARD_CODE
    }
}
