package com.dorbetia.live.push.base.bean

import java.util.ArrayList

/**
 * Holds an optional FuConfig and a configs list that starts empty and is never null.
 */
class HardWareCoderConfigResult {
    var fu: FuConfig? = null
    var configs: ArrayList<HardWareCoderEntity> = ArrayList()
}
