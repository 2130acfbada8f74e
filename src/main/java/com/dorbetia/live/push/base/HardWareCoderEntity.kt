/*
 * Hardware encode and decode switches for a single device model.
 */
package com.dorbetia.live.push.base

class HardWareCoderEntity {
    var enableHardwareEncode: Boolean = false
    var model: String = ""
    var enableHardwareDecode: Boolean = false
}
