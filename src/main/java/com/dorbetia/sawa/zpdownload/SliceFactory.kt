/*
 * Lets callers supply their own split of a content length into slices.
 */
package com.dorbetia.sawa.zpdownload

interface SliceFactory {
    fun make(contentLength: Long): MutableList<ResourceSlice>
}
