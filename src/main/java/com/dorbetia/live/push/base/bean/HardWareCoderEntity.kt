package com.dorbetia.live.push.base.bean

/**
 * Per-model hardware encode and decode flags, both false by default.
 */
class HardWareCoderEntity {
    var enableHardwareEncode = false
    var model = ""
    var enableHardwareDecode: Boolean = false
}
