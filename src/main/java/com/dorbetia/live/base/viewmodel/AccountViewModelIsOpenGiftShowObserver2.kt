/*
 * Handles the result of turning gift effects off: success stores the new permissions value in the
 * user info, records click outcome "2", publishes the value and shows the close-gift-show toast.
 * Failure shows the switch error toast, publishes the Throwable and records outcome "3" or "4".
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.http.ServerException
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

class AccountViewModelIsOpenGiftShowObserver2(private val viewModel: AccountViewModel) : RxObserver<Int>() {
    override fun onNext(t: Int) {
        DataJavaModule.getUserInfo().setPermissions(t)
        viewModel.trackBtnClick(SaPage.liveroom_gifteffects_click, true,"2")
        viewModel.modifyPermissionsLiveData.postValue(t)
        ToastUtils.showLong(Utils.getApp().getString(R.string.live_toast_close_gift_show))
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.showSwitchErrorToast(e)
        // modifyPermissionsLiveData holds Any, so the Throwable travels on the same stream as
        // successful Int values.
        viewModel.modifyPermissionsLiveData.postValue(e)
        if (e is ServerException){
            // Only a ServerException with code 6041 gets "3"; every other error, including
            // non-server ones, gets "4".
            if (e.code == 6041){
                viewModel.trackBtnClick(SaPage.liveroom_gifteffects_click, true,"3")
            }else{
                viewModel.trackBtnClick(SaPage.liveroom_gifteffects_click, true,"4")
            }
        }else{
            viewModel.trackBtnClick(SaPage.liveroom_gifteffects_click, true,"4")
        }
    }
}
