/*
 * Singleton factory that constructs a new RoomStateViewModel directly on every call, not through a
 * ViewModelProvider.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.viewmodel.RoomStateViewModel

internal object RoomStatusDAORoomStateViewModel: () -> RoomStateViewModel {
    override fun invoke(): RoomStateViewModel {
        return RoomStateViewModel()
    }
}
