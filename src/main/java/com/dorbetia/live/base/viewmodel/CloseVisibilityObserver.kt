/*
 * Handles the reply to turning invisibility off. Success copies the returned permissions Int onto
 * the cached user, posts it, shows a toast and tracks true with "2". Failure shows an error toast
 * and posts the Throwable to that same modifyPermissionsLiveData, whose observers therefore
 * receive either type.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.resource.R
import com.blankj.utilcode.util.Utils

/**
 * 我自己的切换隐身可见
 */
// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun CloseVisibilityObserver(viewModel: AccountViewModel): RxViewModel.RxObserver<Int> = with(viewModel) {
    object : RxViewModel.RxObserver<Int>() {
    override fun onNext(t: Int) {
        // This happens before posting, so code that reacts to the posted value and reads the
        // cached user finds them in step.
        DataJavaModule.getUserInfo().permissions = t
        viewModel.modifyPermissionsLiveData.postValue(t)
        Toasty.showLong(
            Utils.getApp().getString(
                R.string.live_toast_close_invisibility
            )
        )
        viewModel.trackBtnClick(SaPage.liveroom_stealth_function_click, true, "2")
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.showSwitchErrorToast(e)
        viewModel.modifyPermissionsLiveData.postValue(e)

        // The outcome is split by error kind: server code 6041 tracks "3", and every other
        // Throwable tracks "4".
        if (e is ServerException && e.code == 6041) {
            viewModel.trackBtnClick(SaPage.liveroom_stealth_function_click, true, "3")
        } else {
            viewModel.trackBtnClick(SaPage.liveroom_stealth_function_click, true, "4")
        }
    }
}
}
