package com.dorbetia.dns.dao

import com.dorbetia.dns.bean.Record
import com.dorbetia.dns.utils.gson.GsonHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Resolved records: a memory cache shared by all instances, and a store in [SP] that outlives the
 * process.
 */
class RecordDAO {

    fun getCacheRecord(host: String): Record? = cache[host]

    fun putCacheRecord(host: String, record: Record) {
        cache[host] = record
    }

    fun getStorgeRecord(host: String): Record? {
        val json = SP.get()?.getString(KEY_PREFIX + host, "") ?: return null
        if (json.isEmpty()) return null
        return runCatching { GsonHelper.getGson().fromJson(json, Record::class.java) }
            .onFailure { it.printStackTrace() }
            .getOrNull()
    }

    fun putStorgeRecord(host: String, record: Record) {
        SP.get()?.put(KEY_PREFIX + host, GsonHelper.getGson().toJson(record))
    }

    companion object {
        private const val KEY_PREFIX = "dns_record_"
        private val cache = ConcurrentHashMap<String, Record>()
    }
}
