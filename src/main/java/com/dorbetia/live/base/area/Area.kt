/*
 * Node of a region tree holding a numeric code, optional parent, children and province, city and
 * area names.
 */
package com.dorbetia.live.base.area

/**
 * 地域
 */
class Area {
    /**
     * 根据规则生成，两位为省份，两位省份+两位城市，三位为根据百度地理编码规则生成
     * 代表其下级如果当面为两位数，则是省份市区表接口，如果当前为四位数，则为街道地址接口，如果为0则为根接口
     * 证明其下级只有市区一级，或直属市的街道
     */
    var code: Int = 0
    var parent: Area? = null

    /**
     * 与省市区成员变量对应
     */
    var name: String = ""
    var province: String = ""
    var city: String = ""
    var area: String = ""

    /**
     * Level comes from the most specific non-empty name: city "X" with an empty area gives
     * TYPE.CITY, and all three empty gives 0.
     */
    fun getType(): Int {
        return if (area.isNotEmpty()) {
            TYPE.AREA
        } else if (city.isNotEmpty()) {
            TYPE.CITY
        } else if (province.isNotEmpty()) {
            TYPE.PROVINCE
        } else {
            0
        }
    }

    val children: List<Area> = mutableListOf()

    override fun toString(): String {
        return name
    }

    object TYPE {
        const val PROVINCE: Int = 1
        const val CITY: Int = 2
        const val AREA: Int = 3
        /**
         * Returns an empty string for 0 or any other unknown level.
         */
        fun getName(type: Int): String {
            return when(type){
                PROVINCE -> "PROVINCE"
                CITY -> "CITY"
                AREA -> "AREA"
                else -> ""
            }
        }
    }
}
