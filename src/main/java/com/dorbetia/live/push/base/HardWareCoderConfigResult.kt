/*
 * Holds the list of hardware coder settings, one entry per model.
 */
package com.dorbetia.live.push.base

class HardWareCoderConfigResult {
    var configs: ArrayList<HardWareCoderEntity> = ArrayList()
}
