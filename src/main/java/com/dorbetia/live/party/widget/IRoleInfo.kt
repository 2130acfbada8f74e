/*
 * Works out the current user's standing in a room from roomDetail and from the party state that
 * RoomStatusDAO returns for roomId. Each getter reads these sources again on every call, so the
 * results follow the live state. A missing roomDetail gives Audience, not a manager, and a null
 * id. getRoleInfo combines these values with the checks made against a target account (whether it
 * is the user, and whether the user may manage its mic) into one RoleInfoData.
 */
package com.dorbetia.live.party.widget

import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.room.IRoomInfo
import com.dorbetia.network.api.AccountItem
import com.dorbetia.network.api.LiveAccountRole

interface IRoleInfo : IRoomInfo {
    private val liveRoomParty: LiveRoomParty
        get() = RoomStatusDAO.getInstance(roomId).liveRoomParty

    fun getRoleInfo(item: AccountItem?): RoleInfoData {
        // A null item gives an empty account id.
        val accountId = item?.id ?: ""
        val itemIsMe = isMe(item)
        val oldRole = oldRole
        val myRole2 = myRole2
        val isRoomManager = isRoomManager
        val canManager = canManagerMic(item)
        val myRoleInfo = MyRoleInfo(
            oldRole = oldRole,
            myRole2 = myRole2,
            isRoomManager = isRoomManager,
            canManager = canManager
        )
        return RoleInfoData(accountId = accountId, isMe = itemIsMe, me = myRoleInfo)
    }

    /**
     * 判断优先级按我的信息读取,不按被操作者信息读取
     */
    fun canManagerMic(item: AccountItem?): Boolean {
        // A Streamer may manage anyone, including themselves. A manager may manage only when
        // managers are allowed and the target is an AUDIENCE account. For example, a manager
        // acting on another manager gets false.
        return if (myRole2 == RoomRole2.Streamer) {
            true
        } else if (isAllowManager && isRoomManager && item?.role == LiveAccountRole.AUDIENCE) {
            true
        } else {
            false
        }
    }

    /**
     * @return 老的房间角色,非法时为空
     */
    private val oldRole: Int?
        get() {
            return roomDetail?.myRole
        }

    /**
     * @return 我的角色,非法时为 RoomRole2.Audience
     */
    val myRole2: RoomRole2
        get() {
            return roomDetail?.myRole2 ?: RoomRole2.Audience
        }

    /**
     * @return 是否为管理员
     */
    val isRoomManager: Boolean
        get() {
            return roomDetail?.iAmRoomManager ?: false
        }

    /**
     * 获取本人accountId
     */
    fun getSelfAccountId(): String? {
        return roomDetail?.myId
    }

    val isAllowManager: Boolean
        get() {
            return liveRoomParty.isAllowManager
        }

    fun isMe(item: AccountItem?):Boolean{
        // The null check stops a null own id from matching a null item or a null item id.
        return getSelfAccountId() != null && getSelfAccountId() == item?.id
    }
}
