/*
 * States a music download can report through download state events.
 */
package com.dorbetia.music.download

enum class MusicDownloadState{
    IDLE, STARTED, COMPLETE, ERROR
}
