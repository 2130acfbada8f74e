/*
 * Bundles a download's result code, file info and MD5 check into one result.
 */
package com.dorbetia.live.base.widget.animview.svga

/** 下载结果 */
class DownLoadResult(
    val resultCode: Int,
    val fileInfo: FileInfo,
    val md5Check: DownloadUtil.Md5Check
) {
    fun isSuccess(): Boolean {
        // Only code 0 succeeds; FAILED or any other code gives false.
        return resultCode == SUCCESS
    }

    companion object {
        const val SUCCESS = 0
        const val FAILED = -1 //下载失败
    }
}
