/*
 * Holds one boost-task result code; isOning() returns true only for codes 1 and 2.
 */
package com.dorbetia.live.bean

class LaunchBoostTaskResult {

    /**
     * "result": 2,//0-无限制,1-进行中,2-当日已结束, 4-暂未达到最低限度
     */
    var result: Int = 0

    fun isOning(): Boolean {
        return result == 1 || result == 2
    }
}
