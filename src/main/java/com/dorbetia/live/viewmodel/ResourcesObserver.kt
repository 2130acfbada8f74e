/*
 * Tags every room in each resources item with a RoomJoinSource, then posts the whole list to
 * resourcesLiveData.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.LiveRoomResourcesItem

fun LiveViewModel.resourcesObserver(
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<List<LiveRoomResourcesItem>> {
    val viewModel = this
    return object : RxObserver<List<LiveRoomResourcesItem>>(data) {
        override fun onNext(t: List<LiveRoomResourcesItem>) {
            t.forEach { item ->
                item.rooms.forEachIndexed { index, room ->
                    val tag = if (item.sourceTags.size > index) {
                        item.sourceTags[index]
                    } else {
                        ""
                    }
                    // Every room gets source type 2 with its matched tag, overwriting any source
                    // it already had.
                    room.source = RoomJoinSource(2, tag!!)
                }
            }
            viewModel.resourcesLiveData.postValue(t)
        }
    }
}
