/*
 * Stamps each room in the resource groups with a join source built from type 2 and its matching
 * source tag, and then posts the groups.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveRoomResourcesItem

class LiveViewModelGetResourcesObserver(
    val viewModel: LiveViewModel,
    onError: MutableLiveData<Throwable>
) :
    RxViewModel.RxObserver<List<LiveRoomResourcesItem>>(onError) {
    override fun onNext(t: List<LiveRoomResourcesItem>) {
        t.forEach { temp ->
            temp.rooms.forEachIndexed { index, room ->
                val source = if (temp.sourceTags.size > index) {
                    temp.sourceTags[index]
                } else {
                    ""
                }
                // Rooms are changed in place, so the posted list carries the new sources.
                room.source = RoomJoinSource(2, source)
            }
        }
        viewModel.resourcesLiveData.postValue(t)
    }
}
