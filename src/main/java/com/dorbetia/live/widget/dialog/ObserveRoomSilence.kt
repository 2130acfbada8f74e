/*
 * Collects the shared silence flow so this account's silent flag follows each update.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.bean.live_room.RoomSilenceRsp

suspend fun observeRoomSilence(account: AccountCard) {
    RoomSilenceRsp.silenceFlow.collect(SilenceCollector(account))
}
