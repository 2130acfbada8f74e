package com.dorbetia.live.fansclub.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorbetia.live.fansclub.FansClubFansFragment
import com.dorbetia.live.fansclub.FansClubListener
import com.dorbetia.live.fansclub.FansClubPrivilegeFragment
import com.dorbetia.live.fansclub.FansClubTaskFragment

/**
 * Pages of the fans club dialog, in tab order: fans task, fans rank, privileges. The dialog gives
 * the page count: three, one less without the task tab (dropped from the front) and one less for
 * the anchor (no privilege page at the end).
 */
class FansClubPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var roomId = 0
    private var streamerId = ""
    private var isAnchor = false
    private var roomDetailMyId = ""
    private lateinit var listener: FansClubListener
    private var tabCount = 0

    fun setRoomId(roomId: Int) { this.roomId = roomId }

    fun setStreamerId(streamerId: String) { this.streamerId = streamerId }

    fun setAnchor(isAnchor: Boolean) { this.isAnchor = isAnchor }

    fun setRoomDetailMyId(roomDetailMyId: String) { this.roomDetailMyId = roomDetailMyId }

    fun setListener(listener: FansClubListener) { this.listener = listener }

    fun changeTabCount(count: Int) {
        tabCount = count
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabCount

    override fun getItem(position: Int): Fragment {
        val showTaskTab = tabCount + (if (isAnchor) 1 else 0) == 3
        return when (if (showTaskTab) position else position + 1) {
            0 -> FansClubTaskFragment.create(roomId, streamerId, isAnchor, roomDetailMyId, listener)
            1 -> FansClubFansFragment.create(roomId, listener, isAnchor)
            else -> FansClubPrivilegeFragment.newInstance(roomId, listener)
        }
    }
}
