package com.dorbetia.live.sa.widget

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.sa.event.HomeClickRoomCoverEvent
import org.greenrobot.eventbus.EventBus

interface IAlgorithmVH {
    val algoData: Data

    class Data(
        val roomId: Int,
        val coverCatergoryId: Int,
        val position: Int,
        val status: Int
    ) {
        /**
         * The vt field is always left empty in this key.
         */
        val key = "[cid=$coverCatergoryId, room_id=$roomId, vt=, position=$position,status=$status]"

        /**
         * Only roomId and coverCatergoryId decide equality, so position and status changes still
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Data) {
                return other.roomId == roomId
                        && other.coverCatergoryId == coverCatergoryId
            }
            return super.equals(other)
        }

        override fun toString() = key

        companion object {

            fun type(viewHolder: IAlgorithmVH): String {
                // Uses the runtime class's simple name, so renaming a holder class changes its
                // type and position code.
                return viewHolder::class.java.simpleName
            }

            // Position code reported for the given view holder type
            fun position(viewHolder: IAlgorithmVH): Int {
                return when (type(viewHolder)) {
                    "LiveHotOnlineVH" -> 1
                    "RoomDistributeVH" -> 2
                    "LiveHotOfflineVH" -> 3
                    else -> 0
                }
            }
        }

    }

    companion object {

        // Rooms with id -291 report that id as their category; otherwise the first category, or -40
        fun getRoomCategory(room: Room?): Int {
            val category = if(room?.id == -291) {
                -291
            }else {
                room?.categories?.firstOrNull()?.id ?: -40
            }
            return category
        }

        // Maps the room's call status to the reported status code
        fun getRoomCallStatus(room: Room?): Int {
            // Codes 2 and 3 swap places (3 -> 3, 2 -> 4); null or unknown values give 0.
            return when (room?.callStatus) {
                0 -> 1
                1 -> 2
                3 -> 3
                2 -> 4
                else -> 0
            }
        }

        fun onItemClick(vh: IAlgorithmVH) {
            // Subscribers receive the holder itself and must read algoData for the data.
            EventBus.getDefault().post(HomeClickRoomCoverEvent(vh))
        }
    }
}
