/*
 * Provides the OkDownload-backed service, and each getService call builds a new OkDownloadService.
 */
package com.dorbetia.download.service.okdownload

import com.dorbetia.download.service.IDownloadService
import com.dorbetia.download.service.IServiceProvider

class OkDownloadProvider: IServiceProvider {
    override fun getService(): IDownloadService = OkDownloadService()
}
