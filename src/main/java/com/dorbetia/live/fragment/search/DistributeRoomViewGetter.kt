/*
 * Returns the holder binding's DistributeRoomView each time this lambda is called.
 */
package com.dorbetia.live.fragment.search

import com.dorbetia.live.widget.DistributeRoomView

class DistributeRoomViewGetter(private val vh: BaseSearchFragment.BaseSearchAdapter.DistributeRoomVH) : () -> DistributeRoomView {
    override fun invoke() = vh.binding.distributeRoomView
}
