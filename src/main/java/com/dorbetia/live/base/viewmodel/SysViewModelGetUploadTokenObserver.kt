/*
 * Builds an observer that attaches the given files to returned upload tokens by index and posts
 * the list to uploadTokenLiveData, sending failures to errorLiveData.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens

fun SysViewModelGetUploadTokenObserver(
    viewModel: SysViewModel,
        files: List<UploadFile>,
        errorLiveData: MutableLiveData<Throwable>
): RxViewModel.RxObserver<List<UploadTokens>> = with(viewModel) {
    object : RxViewModel.RxObserver<List<UploadTokens>>(errorLiveData) {
        override fun onNext(tokens: List<UploadTokens>) {
            // An empty token list posts nothing.
            if (tokens.isEmpty()) return
            // Pairs by position up to the shorter list; e.g. 3 files and 2 tokens fill tokens 0
            // and 1 only.
            for (i in 0 until Math.min(files.size, tokens.size)) {
                tokens[i].file = files[i].file
            }
            viewModel.uploadTokenLiveData.postValue(tokens)
        }
    }
}
