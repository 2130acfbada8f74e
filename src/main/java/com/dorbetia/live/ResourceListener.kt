/*
 * Callbacks keyed by URL; onProgress defaults to a no-op, while onSuccess and onError must be
 * implemented.
 */
package com.dorbetia.live

import java.io.File

interface ResourceListener {
    fun onSuccess(url: String, resource: File, remote: Boolean)
    fun onProgress(url: String, progress: Float) {}
    fun onError(url: String, e: Exception)
}
