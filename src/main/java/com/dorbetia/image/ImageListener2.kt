package com.dorbetia.image

/**
 * 图片加载监听, 只关心成功和失败
 */
interface ImageListener2<T> {
    // remote=true 是从网络加载
    fun onLoadSuccess(remote: Boolean)
    /**
     * Default ignores failures; e may be null.
     */
    fun onLoadFailed(e: Exception?) {
        // ignore
    }
}
