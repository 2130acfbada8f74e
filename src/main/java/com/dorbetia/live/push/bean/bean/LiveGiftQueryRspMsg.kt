/*
 * Wraps a gift query response as a list of LiveGiftItem, empty by default.
 */
package com.dorbetia.live.push.bean.bean

import java.util.ArrayList

class LiveGiftQueryRspMsg {
    var items: ArrayList<LiveGiftItem> = arrayListOf()
}
