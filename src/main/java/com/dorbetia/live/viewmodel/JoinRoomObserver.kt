/*
 * Builds the observer for a join-room request. Each RoomDetail is first checked for a non-null
 * streamer on its room, then handed to joinRoomSuccess in the view model's coroutine scope.
 * Failures get the base class handling, then go to joinRoomLiveData's error channel.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.RoomDetail
import com.blankj.utilcode.util.ReflectUtils
import kotlinx.coroutines.launch

fun LiveViewModel.joinRoomObserver(
    tag: String,
    joinRoomSource: JoinRoomClientSource,
    roomHash: String
): RxViewModel.RxObserver<RoomDetail> {
    val viewModel = this
    return object : RxObserver<RoomDetail>() {

        override fun onNext(roomDetail: RoomDetail) {
            // If the reflection call itself throws, the trace is printed and the join still goes
            // ahead.
            try {
                // 通过反射读取 streamer 字段判空
                if (ReflectUtils.reflect(roomDetail.room).field("streamer").get<Streamer?>() == null) {
                    // Goes through this object's own onError, so a missing streamer is reported
                    // the same way as a request failure, and joinRoomSuccess is skipped.
                    onError(RuntimeException("自定义错误，streamer==null"))
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.viewModelScope.launch {
                viewModel.joinRoomSuccess(tag, joinRoomSource, roomHash, roomDetail)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            viewModel.joinRoomLiveData.errorLiveData.postValue(e)
        }
    }
}
