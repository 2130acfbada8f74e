/*
 * Holds content length, MIME type, and optional MD5 and CRC64 values.
 */
package com.dorbetia.sawa.zpdownload

data class ResourceInfo(val contentLength: Long, val mimeType: String, val contentMD5: String?, val crc64: String?)
