/*
 * Names a fan tier and its benefits, which fall back to an empty list.
 */
package com.dorbetia.live.bean.fans

class FansInfo {
    var name: String = ""
    var has: Boolean = false
    var benefits: ArrayList<StreamerLevelBenefit> = arrayListOf()
        get() = field ?: arrayListOf()
}
