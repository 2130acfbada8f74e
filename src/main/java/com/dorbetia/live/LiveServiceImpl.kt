/*
 * Implements ILiveService by handing each call to existing singletons: EnterRoomCase.instance,
 * LiveBridge and the two chorus status managers. getChorusStatusManager picks between the KTV and
 * single managers from LiveRoomManager.isKtvMode at the moment it is called. The other two getters
 * return one fixed manager each.
 */
package com.dorbetia.live

import com.dorbetia.chorus.dialog.SingleChorusStatusManager
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.room.EnterRoomCase
import com.dorbetia.live.room.IEnterRoomCase

class LiveServiceImpl: ILiveService {

    override fun getEnterRoomCase(): IEnterRoomCase {
        return EnterRoomCase.instance
    }

    override fun toLiveRoom(
        roomId: Int,
        from: String,
        joinRoomSource: JoinRoomClientSource?
    ) {
        // Arguments are forwarded unchanged, so a null joinRoomSource reaches LiveBridge as null.
        LiveBridge.toLiveRoom(
            roomId = roomId,
            from = from,
            joinRoomSource = joinRoomSource
        )
    }

    override fun getChorusStatusManager(): IChorusStatusManager {
        // The flag is read on every call, so a manager obtained earlier is not swapped if
        // isKtvMode changes later.
        return if(LiveRoomManager.isKtvMode) {
            KTVChorusStatusManager
        } else {
            SingleChorusStatusManager
        }
    }

    override fun getSingleChorusStatusManager(): IChorusStatusManager {
        return SingleChorusStatusManager
    }

    override fun getKTVChorusStatusManager(): IChorusStatusManager {
        return KTVChorusStatusManager
    }
}
