/*
 * Base for room modules that own a view. The final register and unregister methods are guarded by
 * isViewCreated, so onViewCreated and onViewDestroy run once per pairing and repeated calls are
 * ignored. The room id saved at register is the key the status getters use for their lookups.
 */
package com.dorbetia.live.room.module

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.status.IRoomStatus
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomStatusCompact

/**
 * 直播间模块
 */
abstract class AbsRoomViewModule: IRoomModule {
    private var isViewCreated = false
    /**
     * -1 while unregistered, so status getters called in that state look up room -1.
     */
    private var roomId: Int = -1
    override fun onJoinRoom(isFirst: Boolean, roomDetail: RoomDetail, tag: String) {}
    override fun onQuitRoom(roomId: Int) {}
    override fun onUpdateRoomStatus(@Room.RoomStatusDef roomStatus: Int, isMain: Boolean, tag: String) {}

    protected fun getRoomStatusDAO(): IRoomStatusDAO<IRoomStatus> = IRoomStatusDAO.of(roomId)

    protected fun getRoomStatus(): IRoomStatus = getRoomStatusDAO().roomStatus

    protected fun getRoomStatusAny(): RoomStatusAny = RoomStatusAny.of(roomId)

    protected fun getRoomStatusCompact(): RoomStatusCompact = getRoomStatusAny().roomStatusCompact






    final override fun register(roomId: Int) {
        if(!isViewCreated) {
            isViewCreated = true
            // Stored before onViewCreated, so subclasses can use the status getters inside it.
            this.roomId = roomId
            onViewCreated(roomId)
        }
    }

    final override fun unregister() {
        if(isViewCreated){
            isViewCreated = false
            // Reset before onViewDestroy runs, so status getters called inside it see -1.
            this.roomId = -1
            onViewDestroy()
        }
    }

    open fun onViewCreated(roomId: Int) {}
    open fun onViewDestroy() {}
}
