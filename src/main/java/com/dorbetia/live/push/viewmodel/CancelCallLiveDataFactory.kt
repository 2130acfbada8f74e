/*
 * Each invocation creates a new RxLiveData carrying StreamerCallViewModel.CancelLinkResult values.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

private object CancelCallLiveDataFactory : () -> RxLiveData<StreamerCallViewModel.CancelLinkResult> {
    override fun invoke() = RxLiveData<StreamerCallViewModel.CancelLinkResult>()
}
