/*
 * Builds an updateFollowStatus message from the follow flag, the controller's official-room state
 * and optional fan club details.
 */
package com.dorbetia.live.fragment.room.head

import com.dorbetia.live.bean.fans.FansClubDetail

internal class LayoutHeaderControllerUpdateFollowStatusClosure(
    private val isFollow: Boolean,
    private val controller: LayoutHeaderController,
    private val fansClubDetail: FansClubDetail?
) : () -> String {
    /**
     * The string template prints a null fansClubDetail as "null" and otherwise uses
     * FansClubDetail's toString.
     */
    override fun invoke(): String {
        return "updateFollowStatus: isFollow=$isFollow, isOfficialRoom=${controller.isOfficialRoom()}, fansClubDetail=$fansClubDetail"
    }
}
