package com.dorbetia.live.base.utils

import android.media.MediaMetadataRetriever
import java.io.File

object VideoUtils {

    /**
     * Duration in milliseconds of a video in the app's assets, or null when it cannot be read.
     */
    @JvmStatic
    fun getAssetsVideoDurationOrNull(assetPath: String): Long? {
        val retriever = MediaMetadataRetriever()
        return try {
            BaseUtils.getContext().assets.openFd(assetPath).use { fd ->
                retriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            retriever.release()
        }
    }

    /**
     * Duration in whole seconds of a video file, 0 when it cannot be read.
     */
    @JvmStatic
    fun getLocalVideoDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            millis / 1000
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            retriever.release()
        }
    }
}
