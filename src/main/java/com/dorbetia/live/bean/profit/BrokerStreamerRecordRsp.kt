/*
 * Wraps the list of streamer evaluation records in one response.
 */
package com.dorbetia.live.bean.profit

class BrokerStreamerRecordRsp(
    val items: List<BrokerStreamerRecordItem>
) {
}
