/*
 * Integer codes for a guest's link state, plus a separate code for pulling audience info.
 */
package com.dorbetia.live.const_

object S2AConnStatus {
    const val S2AConnStatus_Connect = 1     //连线
    const val S2AConnStatus_Offline = 2     //下麦
    const val S2AConnStatus_Afk = 3         //AFK--暂时离开
    const val S2AConnStatus_PullInfo = 10   //拉取观众信息
}
