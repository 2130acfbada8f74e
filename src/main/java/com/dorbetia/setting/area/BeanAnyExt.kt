/*
 * Fills a ModifyArea from a selected Area by walking up its parent chain and writing each node's
 * name into province, city or region by its type (1, 2 or 3); other types change nothing.
 */
package com.dorbetia.setting.area

import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.bean.area.Area

fun ModifyArea.parse(area: Area): ModifyArea {
    val update: (Area, ModifyArea) -> Unit = { s, d ->
        when (s.type) {
            1 -> {
                d.province = s.name
            }
            2 -> {
                d.city = s.name
            }
            3 -> {
                d.region = s.name
            }
        }
    }

    // walk from the selected node up to the root
    var current = area
    while (current.parent != null) {
        update(current, this)
        current = current.parent!!
    }
    update(current, this)
    return this
}
