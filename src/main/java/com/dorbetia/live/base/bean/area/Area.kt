/*
 * Tree node of a region hierarchy: each area links to its parent and its children, and its level
 * is inferred from which of the province, city and area names is filled.
 */
package com.dorbetia.live.base.bean.area

class Area{
    /**
     * 没有地区数据时候code为 0
     */
    var code:Int = 0
    private set
    var parent: Area? = null
    var name: String = ""
    /**
     * ProvinceName 可能为空
     */
    var province: String = ""
    /**
     * CityName 可能为空
     */
    var city: String = ""
    /**
     * DistrictName 可能为空
     */
    var area: String = ""

    val children = mutableListOf<Area>()

    /**
     * The most specific non-empty name wins, so an area with both city and province set is CITY,
     * and one with none set gives 0.
     */
    val type: Int
        get() = if (area.isNotEmpty()) TYPE.AREA else if (city.isNotEmpty()) TYPE.CITY else if (province.isNotEmpty()) TYPE.PROVINCE else 0

    object TYPE {
        const val PROVINCE = 1
        const val CITY = 2
        const val AREA = 3
        fun getName(type:Int) =
            when(type){
                PROVINCE -> "PROVINCE"
                CITY -> "CITY"
                AREA -> "AREA"
                else -> ""
            }
    }

    override fun toString(): String {
        return name
    }
}
