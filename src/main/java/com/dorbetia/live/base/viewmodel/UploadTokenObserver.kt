/*
 * Builds an observer that attaches each upload file to the token at the same index and then posts
 * the tokens to uploadTokenLiveData. The data argument is passed to the base observer.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens

internal fun SysViewModel.UploadTokenObserver(
    files: List<UploadFile>,
    data: MutableLiveData<Throwable>,
): RxViewModel.RxObserver<List<UploadTokens>> = object : RxViewModel.RxObserver<List<UploadTokens>>(data) {
    override fun onNext(tokens: List<UploadTokens>) {
        // Pairs only up to the shorter list, so 3 files and 2 tokens fill indices 0 and 1.
        val size = minOf(files.size, tokens.size)
        // An empty token list posts nothing.
        if (tokens.isNotEmpty()) {
            for (i in 0..size - 1) {
                tokens[i].file = files[i].file
            }
            uploadTokenLiveData.postValue(tokens)
        }
    }
}
