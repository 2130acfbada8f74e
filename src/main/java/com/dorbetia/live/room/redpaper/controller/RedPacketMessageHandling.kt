/*
 * Decodes a socket message body, passes its data payload to the app service's debug hook, then
 * dispatches on the command code. A refresh command is decoded and applied to the fragment's
 * controller on the main thread.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.room.redpaper.bean.RedpacketRefresh
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RedPacketLotteryController.handleRedPacketMessage(body: String, cmd: Int) {
    // If the body or its data field fails to decode or is null, the function returns and nothing
    // is dispatched.
    val entity = KtJson.decodeFromString<SocketBodyEntity>(body) ?: return
    val data = entity.data ?: return

    //Charles
    ServiceProviders.getService(IAppService::class.java)?.charlesDebug(cmd, "redPacket", data)

    // Command codes other than 10080 match no branch and are ignored.
    when (cmd) {
        // Red packet refresh message
        10080 -> {
            KtJson.decodeFromString<RedpacketRefresh>(data)?.let {
                // The refresh call is made on Dispatchers.Main; a payload that does not decode is
                // skipped.
                withContext(Dispatchers.Main) {
                    fragment.redPacketLotteryController.refreshRedPacket(it)
                }
            }
        }
    }
}
