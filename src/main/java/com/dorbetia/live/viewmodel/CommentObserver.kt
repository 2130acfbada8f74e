/*
 * Builds an Rx observer for sending a comment; on success the server message is posted to
 * commentLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel

fun CommentObserver(viewModel: LiveViewModel, comment: String): RxViewModel.RxObserver<String> = with(viewModel) {
    object : RxViewModel.RxObserver<String>() {
    override fun onNext(message: String) {
        viewModel.commentLiveData.postValue(message)
    }

    /**
     * After base error handling, the unsent comment text and the error are both posted.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.commentLiveData.errorTextLiveData.postValue(comment)
        viewModel.commentLiveData.errorLiveData.postValue(e)
    }
}
}
