package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.dao.GiftDownloadUtils

// RxObserver is an inner class, so it is created with the view model as its outer instance
fun GiftViewModelPreloadFilesObserver(
    viewModel: GiftViewModel
): RxObserver<List<String>> = with(viewModel) {
    object : RxObserver<List<String>>() {

        override fun onNext(urls: List<String>) {
            urls.mapNotNull {
                // URLs with no effect file to write to are dropped, so only pairs with a target
                // file are handed to the downloader.
                val file = GiftDownloadUtils.getEffectFile(it) ?: return@mapNotNull null
                it to file
            }.run {
                // Passes the whole batch of url-to-file pairs in one call; an empty list still
                // reaches the downloader.
                DownloadUtil.downloadEffect(this, 19)
            }
        }
    }
}
