/*
 * Holds one downloaded song: audio metadata copied from AudioBaseItem plus local download state
 * (file path, state code, progress, timestamp). copy(new) refreshes the metadata but keeps that
 * state, and hasDownloadOk checks the file on disk.
 */
package com.dorbetia.music.download

import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioLabelItem
import com.dorbetia.network.api.AudioPublishAccountBaseItem
import java.io.File

data class DownloadCacheItem(
    val id: Int,
    val name: String,
    val cover: String,
    val url: String,
    val isDisabled: Boolean,
    val bgRgb: String,
    val collectCount: Int,
    val downloadCount: Int,
    val duration: Int,
    val isCollected: Boolean,
    val labels: List<AudioLabelItem>?,
    val publishAccounts: List<AudioPublishAccountBaseItem>?,
    val singers: List<AudioLabelItem>?,
    val songLyricUrl: String,
    val ts: Long,
    val musicFile: String? = null,
    val state: Int = STATE_IDLE,
    val progress: Float = 0f
) {
    val isStateError get() = state == STATE_ERROR
    val isStateComplete get() = state == STATE_COMPLETE

    /**
     * True only when a path is set, the state is STATE_COMPLETE and the file exists with at least
     * one byte; a completed item whose file was deleted or is empty counts as not downloaded.
     */
    fun hasDownloadOk(): Boolean {
        if(musicFile.isNullOrEmpty()){
            return false
        }
        if(!isStateComplete){
            return false
        }
        val file = File(musicFile)
        return file.exists() && file.length() > 0L
    }

    // Takes the audio metadata from the new item but keeps this item's download state
    fun copy(new: AudioBaseItem): DownloadCacheItem {
        return new.toDownloadItem().copy(
            ts = ts,
            musicFile = musicFile,
            state = state,
            progress = progress
        )
    }

    companion object {
        /**
         * These are the state codes; any other value makes both isStateError and isStateComplete
         * false.
         */
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_COMPLETE = 1
    }
}
