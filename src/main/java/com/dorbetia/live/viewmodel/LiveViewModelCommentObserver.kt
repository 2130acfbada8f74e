/*
 * Posts the message returned for a comment; on failure it also republishes the comment text and
 * the error so observers get both.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel

class LiveViewModelCommentObserver(val viewModel: LiveViewModel, val comment: String?): RxViewModel.RxObserver<String>() {
    override fun onNext(message: String) {
        viewModel.commentLiveData.postValue(message)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The posted text is null when the observer was built without a comment.
        viewModel.commentLiveData.errorTextLiveData.postValue(comment)
        viewModel.commentLiveData.errorLiveData.postValue(e)
    }
}
