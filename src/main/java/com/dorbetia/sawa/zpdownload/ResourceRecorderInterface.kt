/*
 * Defines the storage contract for download records keyed by resourceId, along with a factory that
 * builds a named recorder from an Android Context. Whole records are written through updateRecord,
 * while state, slice and MD5 changes each have their own narrower calls.
 */
package com.dorbetia.sawa.zpdownload

import android.content.Context

interface ResourceRecorderInterface {
    /**
     * 通过一个接口实现对本地记录的增删改查,
     *
     * 核心数据结构：[ResourceRecord]，包含了id和url的映射，现在的状态，总的字节数，对应的临时存储文件，以及分片信息
     *
     * [updateRecord]只对整体存储进行更新，所以如果只对于分片进行操作的话，需要独立的接口 [updateRecordSlice]
     *
     * 还有 content_md5的更新操作的接口：[updateRecordMd5]
     *
     * @see ResourceRecord
     */

    fun init()

    fun queryRecord(resourceId: String): ResourceRecord?

    fun updateRecord(record: ResourceRecord)

    fun updateRecordByState(resourceId: String, state: DownloadState)

    fun updateRecordSlice(resourceId: String, slice: ResourceSlice)

    fun updateRecordMd5(resourceId: String, md5: String)

    fun removeRecord(resourceId: String, cleanFile: Boolean)

    /**
     * Lets callers obtain recorders without depending on a concrete implementation.
     */
    public interface Factory {
        fun createRecorder(context: Context, name: String): ResourceRecorderInterface
    }
}
