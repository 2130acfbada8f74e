/*
 * Reads the level.json asset into a Gson-parsed Area tree, links every node to its parent, then
 * rewrites the province, city and area fields of matching top-level entries before returning the
 * list.
 */
package com.dorbetia.live.base.area

import com.dorbetia.live.base.bean.area.Area
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.gson

/**
 * < DAO: Data Access Object 访问数据的对象
 */
class AreaDAO {

    fun getAreas(): List<Area> {
        val json = Utils.readAssets2String("level.json")
        val list = with(List::class.java) {
            if (Collection::class.java.isAssignableFrom(this)
                || Map::class.java.isAssignableFrom(this)
            ) {
                gson.fromJson<List<Area>>(json, AreaListToken1().type)
            } else {
                gson.fromJson<List<Area>>(json, AreaListToken2().type)
            }
        }
        // Top-level entries get a null parent, and their children are linked recursively.
        setParent(null, list)

        //fix 直辖市
        val municipalities = listOf("北京", "上海", "天津", "重庆")
        //fix 特别行政区
        val specialAdministrativeRegion = listOf("澳门特别行政区", "香港特别行政区")

        list.forEach { area ->
            municipalities.forEach {
                // This is a substring match, so any name containing an entry such as 北京 matches;
                // an empty city then becomes the province, and the province is cleared.
                if (area.name.contains(it)) {
                    if (area.city.isEmpty()) area.city = area.province
                    area.province = ""
                }
            }
            specialAdministrativeRegion.forEach {
                if (area.name.contains(it)) {
                    // A special-region entry with an empty area takes both area and city from
                    // province, and province stays unchanged.
                    if (area.area.isEmpty()){
                        area.area=area.province
                        area.city=area.province
                    }
                }
            }
        }
        return list
    }

    private fun setParent(parent: Area?, areas: List<Area>) {
        areas.forEach { area ->
            area.parent = parent
            if (area.children.isNotEmpty()) {
                setParent(area, area.children)
            }
        }
    }
}
