/*
 * Builds an observer for check-status results that saves the fields to the view model's
 * checkStatusDAO, posts them to checkStatusLiveData, then broadcasts a CheckStatusUpdateEvent on
 * the default EventBus. Errors go to the given error live data.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.bean.account.AccountFieldItem
import com.dorbetia.live.base.event.CheckStatusUpdateEvent

import org.greenrobot.eventbus.EventBus

fun UserInfoViewModelGetCheckStatusObserver(
    viewModel: UserInfoViewModel,
    error: MutableLiveData<Throwable>
): RxViewModel.RxObserver<List<AccountFieldItem>> = with(viewModel) {
    object : RxViewModel.RxObserver<List<AccountFieldItem>>(error) {
        override fun onNext(fields: List<AccountFieldItem>) {
            viewModel.checkStatusDAO.saveCheckFields(fields)
            viewModel.checkStatusLiveData.postValue(fields)
            //发送通知
            EventBus.getDefault().post(CheckStatusUpdateEvent(fields))
        }
    }
}
