package com.dorbetia.live.base.utils.imagepicker

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Turns a picked or shared media Uri into a file path the app can read.
 *
 * Document uris of the external-storage, downloads and media providers, and plain content uris
 * that still carry a _data column, give the original file. Anything else (cloud providers,
 * scoped storage without _data) is copied into the app's cache and the copy's path is returned.
 * Returns null when there is no context or uri, or the content cannot be read.
 */
object RealPathUtil {

    @JvmStatic
    fun getRealPathFromURI(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        return try {
            resolve(context, uri) ?: copyToCache(context, uri)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun resolve(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            when {
                isExternalStorageDocument(uri) -> {
                    val split = DocumentsContract.getDocumentId(uri).split(":")
                    if (split.size >= 2 && "primary".equals(split[0], ignoreCase = true)) {
                        @Suppress("DEPRECATION")
                        val file = File(Environment.getExternalStorageDirectory(), split[1])
                        if (file.canRead()) return file.absolutePath
                    }
                    return null
                }
                isDownloadsDocument(uri) -> {
                    val id = DocumentsContract.getDocumentId(uri)
                    if (id.startsWith("raw:")) {
                        return id.removePrefix("raw:")
                    }
                    val numericId = id.substringAfter(':').toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), numericId
                    )
                    return runCatching { getDataColumn(context, contentUri, null, null) }.getOrNull()
                }
                isMediaDocument(uri) -> {
                    val split = DocumentsContract.getDocumentId(uri).split(":")
                    if (split.size < 2) return null
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                }
            }
            return null
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            if (isGooglePhotosUri(uri)) {
                return uri.lastPathSegment
            }
            val path = getDataColumn(context, uri, null, null) ?: return null
            val dataDir = File(context.applicationInfo.dataDir).canonicalPath
            val canonical = File(path).canonicalPath
            if (canonical == dataDir || canonical.startsWith(dataDir + File.separator)) return null
            return path
        }
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * The _data column of [uri], if the provider still has it and the file is readable.
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val column = MediaStore.MediaColumns.DATA
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(column)
                if (index >= 0) {
                    val path = cursor.getString(index)
                    if (!TextUtils.isEmpty(path) && File(path).canRead()) {
                        return path
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Copies the content of [uri] into cache/picked/, keeping its display name so the extension
     * (and with it the media type) is kept.
     */
    private fun copyToCache(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        val name = queryDisplayName(context, uri)
            ?: "picked_${System.currentTimeMillis()}"
        val dir = File(context.cacheDir, "picked").apply { mkdirs() }
        val target = File(dir, "${System.currentTimeMillis()}_${name.replace('/', '_')}")
        val input = resolver.openInputStream(uri) ?: return null
        input.use { source ->
            FileOutputStream(target).use { sink -> source.copyTo(sink) }
        }
        return target.absolutePath
    }

    private fun queryDisplayName(context: Context, uri: Uri): String? {
        return context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) cursor.getString(index) else null
                } else {
                    null
                }
            }
    }

    private fun isExternalStorageDocument(uri: Uri) = "com.android.externalstorage.documents" == uri.authority

    private fun isDownloadsDocument(uri: Uri) = "com.android.providers.downloads.documents" == uri.authority

    private fun isMediaDocument(uri: Uri) = "com.android.providers.media.documents" == uri.authority

    private fun isGooglePhotosUri(uri: Uri) = "com.google.android.apps.photos.content" == uri.authority
}
