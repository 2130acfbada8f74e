/*
 * Copies names from an Area and each of its ancestors into this ModifyArea's province, city and
 * region fields.
 */
package com.dorbetia.setting.bean

import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.bean.area.Area

fun ModifyArea.parse(area: Area): ModifyArea {

    // area types: 1 = province, 2 = city, 3 = region
    val setRegion: (Area, ModifyArea) -> Unit = { a: Area, ma: ModifyArea ->
        when (a.type) {
            1 -> ma.province = a.name
            2 -> ma.city = a.name
            3 -> ma.region = a.name
        }
    }
    var p = area
    while (p.parent != null) {
        setRegion(p, this@parse)
        p = p.parent!!
    }
    // The loop skips the root, so the topmost area is applied here.
    setRegion(p, this@parse)
    return this
}
