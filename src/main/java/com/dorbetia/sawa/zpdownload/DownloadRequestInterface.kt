package com.dorbetia.sawa.zpdownload

/**
 * The network side of the downloader.
 */
interface DownloadRequestInterface {
    /** Length, type and digests of the resource at the request's url. */
    fun requestResourceInfo(request: ResourceRequest): ResourceInfo

    /** The not yet downloaded part of [slice], as a stream with its size. */
    fun requestResourceSlice(request: ResourceRequest, slice: ResourceSlice): ResourceData
}
