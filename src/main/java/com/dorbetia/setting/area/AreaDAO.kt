/*
 * Loads the region tree from the level.json asset with Gson and links each node to its parent.
 * Before returning the list, it rewrites the name fields of top-level entries for certain
 * municipalities and special administrative regions.
 */
package com.dorbetia.setting.area

import com.dorbetia.live.base.bean.area.Area
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.gson
import com.google.gson.reflect.TypeToken

class AreaDAO {
    fun getAreas(): List<Area> {
        val areas: List<Area> = Utils.readAssets2String("level.json").let {
            gson.fromJson(it, object : TypeToken<List<Area>>() {}.type)
        }
        // Recursion gives every node in the tree a parent; top-level entries get null.
        setParent(parent = null, areas = areas)
        // Only top-level entries are checked. When a name contains one of these cities, an empty
        // city takes the province value and the province is then cleared.
        val ms = listOf("北京", "上海", "天津", "重庆")
        val ss = listOf("澳门特别行政区", "香港特别行政区")
        areas.forEach { area ->
            ms.forEach { m ->
                if (area.name.contains(m)) {
                    if (area.city.isEmpty()) area.city = area.province // 4市province为空，city有值
                    area.province = ""
                }
            }
            ss.forEach { s ->
                if (area.name.contains(s)) {
                    // For these regions, an empty area gets its area and city copied from the
                    // province, while the province itself is kept.
                    if (area.area.isEmpty()) {
                        area.area = area.province
                        area.city = area.province
                    }
                }
            }
        }
        return areas
    }

    private fun setParent(parent: Area?, areas: List<Area>) {
        areas.forEach { area ->
            area.parent = parent
            if (area.children.isNotEmpty()) {
                setParent(parent = area, areas = area.children)
            }
        }
    }
}
