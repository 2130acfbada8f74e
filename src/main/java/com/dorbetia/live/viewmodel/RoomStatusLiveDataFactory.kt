/*
 * Creates a new RxLiveData for room status lists on each invocation, serving as a factory
 * function.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.RoomStatusItem

internal object RoomStatusLiveDataFactory: () -> RxLiveData<List<RoomStatusItem>> {
  override fun invoke(): RxLiveData<List<RoomStatusItem>> {
    return RxLiveData()
  }

}
