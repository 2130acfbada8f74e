/*
 * Creates a fresh DownloadListViewModel with no arguments on every call.
 */
package com.dorbetia.music.download

internal object DownloadListViewModelCreator : () -> DownloadListViewModel {
    override fun invoke(): DownloadListViewModel = DownloadListViewModel()
}
