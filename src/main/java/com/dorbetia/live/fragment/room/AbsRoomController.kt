/*
 * Base for room controllers. Every property is a getter that reads through to the owning
 * AbsRoomFragment, or to per-room status objects looked up by roomId, on each access. Nothing is
 * cached, so values follow the fragment's current state and room, but the fragment-backed ones
 * throw if it is not attached.
 */
package com.dorbetia.live.fragment.room

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.fragment.AbsRoomFragment
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.sa.RoomArguments
import com.dorbetia.live.status.IRoomStatus
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.sawa.account.IAccountService

abstract class AbsRoomController(val f: AbsRoomFragment): IRoomController {
    protected val viewLifecycleOwner: LifecycleOwner
        get() = f.viewLifecycleOwner

    protected val viewLifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    /**
     * Fragment.viewLifecycleOwner throws while the fragment has no view, so this falls back to the
     * fragment's own lifecycle before the view exists or after it is destroyed.
     */
    protected val lifecycleOwner: LifecycleOwner
        get() = if (f.view == null) f else viewLifecycleOwner

    val lifecycleScope: LifecycleCoroutineScope
        get() = if (f.view == null) f.lifecycleScope else viewLifecycleScope
    /**
     * No-op by default; subclasses override it to react to joining a room.
     */
    open fun onJoinRoom(isFirst: Boolean, detail: RoomDetail, tag: String) {}

    protected val childFragmentManager: FragmentManager
        get() = f.childFragmentManager

    /**
     * requireContext and requireActivity throw when the fragment is detached, so these are only
     * usable while it is attached.
     */
    protected val context: Context
        get() = f.requireContext()

    protected val activity: FragmentActivity
        get() = f.requireActivity()

    val roomId: Int
        get() = f.roomId

    protected val roomDetail: RoomDetail
        get() = f.roomDetail

    protected val room: Room
        get() = roomDetail.room

    protected val isAnchor: Boolean
        get() = f.isAnchor()

    /**
     * If no account service is registered, youth mode reads as off.
     */
    protected val isYouthMode: Boolean
        get() = ServiceProviders.getService(IAccountService::class.java)?.isYouthMode() ?: false

    /**
     * Looked up again from roomId on every access, so reads always target the fragment's current
     * room.
     */
    protected val roomStatusDAO: IRoomStatusDAO<IRoomStatus>
        get() = IRoomStatusDAO.of(roomId)
    protected val roomStatus: IRoomStatus
        get() = roomStatusDAO.roomStatus

    internal val roomStatusAny: RoomStatusAny
        get() = RoomStatusAny.of(roomId)

    val roomStatusCompact: RoomStatusCompact
        get() = roomStatusAny.roomStatusCompact

    internal val roomMode: RoomMode
        get() = roomStatusCompact.roomMode

    protected val playMode: RoomPlayMode
        get() = roomStatusCompact.playMode

    protected val roomArgs: RoomArguments
        get() = f.roomArgs
}
