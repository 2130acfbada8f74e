/*
 * Pairs an image id and Uri with whether it is currently selected.
 */
package com.dorbetia.album.bean

import android.net.Uri

data class SelectImageInfo(val id: Long, val uri: Uri, val isSelect: Boolean)
