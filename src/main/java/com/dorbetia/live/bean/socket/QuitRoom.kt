/*
 * Audience quit event, serializable by kotlinx, that adds the room heat value to AudienceAction's
 * fields.
 */
package com.dorbetia.live.bean.socket

import kotlinx.serialization.Serializable

@Serializable
class QuitRoom : AudienceAction {
    /**
     * 直播间热度
     */
    var hot = 0

    constructor() : super() {}
    constructor(msgId: Int, accountId: String) : super(msgId, accountId)
}
