/*
 * Receives a loaded image and whether it came remotely; failure handling is optional.
 */
package com.dorbetia.image

/**
 * 图片加载监听
 */
interface ImageListener<T> {
    fun onLoadSuccess(resource: T, remote: Boolean)
    fun onLoadFailed(e: Exception?) {
        // ignore
    }
}
