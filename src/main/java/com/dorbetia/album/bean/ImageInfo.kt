/*
 * Pairs an image's numeric id with the Uri it loads from.
 */
package com.dorbetia.album.bean

import android.net.Uri

data class ImageInfo(val id: Long, val uri: Uri)
