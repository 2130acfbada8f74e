/*
 * Keeps download records in an in-memory map keyed by resource id and mirrors every change into a
 * key-value store as JSON. The map is filled lazily from all stored keys on first use. Each query
 * or update holds the lock on the map and loads the store if needed. Every update path ends in
 * updateRecord, which stamps the time and writes the record through to the store. The nested
 * factories build a recorder over either a supplied KVCache factory or SharePreferencesKvCache.
 */
package com.dorbetia.sawa.zpdownload.impl

import android.content.Context
import com.dorbetia.sawa.zpdownload.DownloadState
import com.dorbetia.sawa.zpdownload.DownloadUtils
import com.dorbetia.sawa.zpdownload.KVCache
import com.dorbetia.sawa.zpdownload.ResourceRecord
import com.dorbetia.sawa.zpdownload.ResourceRecorderInterface
import com.dorbetia.sawa.zpdownload.ResourceSlice
import java.io.File
import kotlinx.serialization.json.Json

/**
 * 记录管理
 */
class ResourceRecorder(private val recordsPersistence: KVCache) : ResourceRecorderInterface {
    /**
     * 数据缓存
     */
    private val recordsCache = HashMap<String, ResourceRecord>()

    @Suppress("JoinDeclarationAndAssignment")
    private val mJSON: Json
    private var isInit = false

    init {
        // Lenient decoding lets stored JSON with unknown keys, or with nulls or unknown enum
        // values in fields that have defaults, still load; encodeDefaults writes every field,
        // including ones left at their default.
        mJSON = Json {
            coerceInputValues = true
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    }

    /**
     * 加载缓存
     */
    override fun init() {
        if (isInit) return
        synchronized(recordsCache) {
            // The check is repeated inside the lock so that two threads racing past the first
            // check load the store only once.
            if (isInit) return
            recordsPersistence.allKeys().forEach {
                // Empty or missing values are skipped, and a value that fails to decode is logged
                // and left out of the map, so one bad entry does not stop the rest from loading.
                val recordStr = recordsPersistence.getString(it, "") ?: ""
                if (recordStr.isNotEmpty()) {
                    try {
                        val record = mJSON.decodeFromString(
                            deserializer = ResourceRecord.serializer(),
                            string = recordStr
                        )
                        recordsCache[it] = record
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            isInit = true
        }
    }

    private fun checkInit() {
        if (isInit.not()) {
            init()
        }
    }

    /**
     * 查询记录, 若不存在将返回 null
     */
    override fun queryRecord(resourceId: String): ResourceRecord? {
        synchronized(recordsCache) {
            // checkInit runs while this lock is held; Kotlin's synchronized is reentrant, so init
            // can take the same lock again.
            checkInit()
            return recordsCache[resourceId]
        }
    }

    /**
     * 更新记录
     */
    override fun updateRecord(record: ResourceRecord) {
        synchronized(recordsCache) {
            checkInit()
            // The cached and persisted copy carries a fresh lastUpdateTs; the record object passed
            // by the caller is not modified.
            record.copy(lastUpdateTs = DownloadUtils.getTimestamp()).also {
                recordsCache[record.resourceId] = it
                syncRecordsToPersistence(it)
            }
        }
    }

    /**
     * 移除记录, 可移除文件
     */
    override fun removeRecord(resourceId: String, cleanFile: Boolean) {
        synchronized(recordsCache) {
            checkInit()
            // Files are deleted only when a record for the id is cached, while the stored entry is
            // removed either way.
            if (cleanFile) {
                // 需要删除文件时, 同时删除临时文件和目标文件
                val record = recordsCache[resourceId]
                if (record != null) {
                    File(record.tempPath).delete()
                    File(record.targetPath).delete()
                }
            }
            recordsCache.remove(resourceId)
            recordsPersistence.removeValueForKey(resourceId)
        }
    }

    override fun updateRecordByState(resourceId: String, state: DownloadState) {
        synchronized(recordsCache) {
            checkInit()
            // Unknown ids are ignored; updateRecord is called with the lock still held, which
            // works because the lock is reentrant.
            val record = recordsCache[resourceId] ?: return
            updateRecord(record.copy(downloadState = state.stateValue))
        }
    }

    override fun updateRecordSlice(resourceId: String, slice: ResourceSlice) {
        synchronized(recordsCache) {
            checkInit()
            val record = recordsCache[resourceId] ?: return
            // Builds a new list with the entry of the same index swapped out; if no entry matches,
            // the list stays as it was and the slice is not added.
            val lastSlices = record.slices
            val newSlices = ArrayList<ResourceSlice>(lastSlices.size)
            lastSlices.forEach {
                newSlices.add(
                    if (it.index == slice.index) {
                        slice      // 更新记录
                    } else it
                )
            }
            updateRecord(record.copy(slices = newSlices))
        }
    }

    override fun updateRecordMd5(resourceId: String, md5: String) {
        synchronized(recordsCache) {
            checkInit()
            val record = recordsCache[resourceId] ?: return
            updateRecord(
                record.copy(
                    contentMD5 = md5
                )
            )
        }
    }

    /**
     * 将记录序列化后写入持久化
     */
    private fun syncRecordsToPersistence(record: ResourceRecord) {
        // Serialization or storage errors are only logged, so the cache can then hold a newer
        // record than the store.
        try {
            checkInit()
            val recordStr = mJSON.encodeToString(serializer = ResourceRecord.serializer(), value = record)
            recordsPersistence.put(record.resourceId, recordStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    class CustomKvCacheFactory(val factory: KVCache.Factory) : ResourceRecorderInterface.Factory {
        override fun createRecorder(context: Context, name: String): ResourceRecorderInterface {
            return ResourceRecorder(factory.create(context, name))
        }
    }

    object SharePreferencesFactory : ResourceRecorderInterface.Factory {
        override fun createRecorder(context: Context, name: String): ResourceRecorderInterface {
            return ResourceRecorder(SharePreferencesKvCache.Factory.create(context, name))
        }
    }
}
