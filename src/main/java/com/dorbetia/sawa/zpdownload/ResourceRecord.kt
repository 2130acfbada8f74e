/*
 * Holds the serializable record of one download: its source URL, target and temp paths, expected
 * MD5 and CRC64, total length, state code and slices. Every field has a default, so
 * kotlinx.serialization can decode stored data that lacks some fields. make builds a record from a
 * request and replaces null inputs with empty strings or -1.
 */
package com.dorbetia.sawa.zpdownload

import kotlinx.serialization.Serializable

@Serializable
data class ResourceRecord(
    val version: Int = RECORDER_VERSION,
    val resourceId: String = "",
    val url: String = "",
    val targetPath: String = "",
    val tempPath: String = "",
    val contentMD5: String = "",
    val crc64: String? = "",
    val contentLength: Long = 0,
    val lastUpdateTs: Long = 0,
    val downloadState: Int = 0,
    val slices: List<ResourceSlice> = listOf()
) {
    companion object {
        /**
         * Every record gets this value through the version default unless a caller passes another.
         */
        private const val RECORDER_VERSION = 2

        fun make(
            request: ResourceRequest,
            contentLength: Long,
            slices: List<ResourceSlice>,
            state: DownloadState?,
            md5: String?,
            crc64: String?,
        ): ResourceRecord {
            // lastUpdateTs stays at 0 and version takes the current constant, because make sets
            // neither.
            return ResourceRecord(
                resourceId = request.resourceId,
                url = request.url,
                targetPath = request.targetFilePath,
                tempPath = request.tempFilePath,
                contentMD5 = md5 ?: "",
                contentLength = contentLength,
                slices = slices,
                downloadState = state?.stateValue ?: -1,
                crc64 = crc64 ?: "",
            )
        }
    }
}
