/*
 * Wraps a gift record response as a list of LiveGiftRecordItem, empty by default.
 */
package com.dorbetia.live.push.bean.bean

import java.util.ArrayList

class LiveGiftRecordRspMsg {
    var items: ArrayList<LiveGiftRecordItem> = arrayListOf()
}
