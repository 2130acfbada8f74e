/*
 * A plain mutable record of time, value and desc, which default to zero and empty.
 */
package com.dorbetia.live.push.bean.withdraw

class LiveGiftRecordSimpleItem {
    var time = 0
    var value = 0
    var desc = ""
}
