/*
 * Resolves each given effect name to a local file through GiftDownloadUtils. It then hands the
 * name and file pairs to GiftDownloadManager.downloadEffect along with from.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.fragment.gift.GiftDownloadManager

import java.io.File
import java.util.ArrayList

import kotlin.Pair

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun PreloadFilesObserver(
    model: GiftViewModel,
    from: String,
): RxObserver<List<String>> = with(model) {
    object : RxObserver<List<String>>() {
        override fun onNext(t: List<String>) {
            val files: MutableList<Pair<String, File>> = ArrayList()
            for (s in t) {
                // A name whose lookup returns null is skipped, so the list can be shorter than t,
                // or empty.
                val file = GiftDownloadUtils.getEffectFile(s)
                var pair: Pair<String, File>? = null
                if (file != null) {
                    pair = Pair(s, file)
                }
                if (pair != null) {
                    files.add(pair)
                }
            }
            // The list is passed even when empty; 19 and from go through unchanged.
            GiftDownloadManager.downloadEffect(files, 19, from)
        }
    }
}
