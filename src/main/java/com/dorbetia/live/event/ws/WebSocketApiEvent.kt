package com.dorbetia.live.event.ws

/**
 * @param body 传入 JSONObject toString，内部会自动转为JSONObject再提交
 */
class WebSocketApiEvent(
    val msgId: Int,
    val msgName: String,
    body: String,
    /**
     * 传false时，body中的data原样上传，默认true时，将body中的data转为json
     */
    val dataToJson: Boolean = true
) : CommonDebugApiEvent(msgName, body){
    /**
     * 是否是主播
     */
    var isStreamer = false
    /**
     * 当前房间 id
     */
    var roomId: Int? = null
}
