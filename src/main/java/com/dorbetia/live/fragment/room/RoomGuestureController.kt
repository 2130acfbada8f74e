/*
 * Registers fragment views with the touch-handling views hvCleanScreen, layoutRoomPath and
 * itemRoot. Each method forwards its arguments straight through, and onViewCreated sets fixed
 * priorities.
 */
package com.dorbetia.live.fragment.room

import android.view.View
import com.dorbetia.live.databinding.FragmentLiveDetailBinding

class RoomGuestureController(val roomId: Int, val binding: FragmentLiveDetailBinding) {
    companion object {
        private const val TAG = "RoomGuestureController"
    }

    fun onViewCreated() {
        // The message list gets priority 100, and the new-message counter gets 101, one above it.
        binding.hvCleanScreen.setViewPriority(binding.rvMessage, 100)
        binding.hvCleanScreen.setViewPriority(binding.tvNewMessageCount, 101)
    }

    fun appendClickViews(vararg vs: View) {
        binding.hvCleanScreen.addDispatchViews(*vs)
    }

    fun appendRoomPathClickViews(vararg vs: View) {
        binding.layoutRoomPath.addDispatchViews(*vs)
    }

    fun appendItemRootCoverView(view: View) {
        binding.itemRoot.addCoverView(view)
    }

    fun skipClean(v: View) {
        binding.hvCleanScreen.addSkipCleanView(v)
    }
}
