/*
 * Builds the observer for a room-creation response: a returned room is stored as the user's own
 * room and the anchor flag is set, then the full response is posted.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.CreateRoom

fun CreateRoomObserver(
    viewModel: LivePushViewModel,
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<CreateRoom> = with(viewModel) {
    object : RxViewModel.RxObserver<CreateRoom>(data) {
        override fun onNext(createRoom: CreateRoom) {
            // When room is null the three store calls are skipped, but the response is still
            // posted below.
            createRoom.room?.also {
                viewModel.liveDAO.put(it)
                viewModel.liveDAO.putIsSelf(it.id, true)
                viewModel.liveDAO.setIsAnchor(true)
            }
            viewModel.createLiveData.postValue(createRoom)
        }
    }
}
