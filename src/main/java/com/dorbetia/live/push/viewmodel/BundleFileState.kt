package com.dorbetia.live.push.viewmodel

/**
 * Download state of a bundle file: finished, in progress, or failed.
 */
enum class BundleFileState {
    SUCCESS,      // 下载成功
    DOWNLOADING, // 正在下载
    FAIL,   // 下载失败
}
