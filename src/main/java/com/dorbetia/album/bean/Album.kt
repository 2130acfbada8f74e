/*
 * Describes one album by id, cover, name and item count; id -1 marks the all-media album.
 */
package com.dorbetia.album.bean

import android.net.Uri

data class Album(
    val id: Long,
    val coverUri: Uri,
    val displayName: String,
    val count: Long
) {
    val isAll: Boolean
        get() = id == ALBUM_ID_ALL

    companion object {
        const val ALBUM_ID_ALL = -1L
    }
}
