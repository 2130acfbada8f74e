/*
 * Supplies an IDownloadService instance on request.
 */
package com.dorbetia.download.service

interface IServiceProvider {
    fun getService(): IDownloadService
}
