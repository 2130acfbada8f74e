/*
 * Converts a media record into an image info that carries only its id and uri.
 */
package com.dorbetia.album.ext

import com.dorbetia.album.bean.ImageInfo
import com.dorbetia.album.bean.Media

fun Media.toImageInfo(): ImageInfo {
    return ImageInfo(id, uri)
}
