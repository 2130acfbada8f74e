/*
 * Defines the four states a download can take, from IDLE to ERROR.
 */
package com.dorbetia.music.download

enum class DownloadState {
    IDLE, STARTED, COMPLETE, ERROR
}
