/*
 * Holds the current PK beautify's id and time window, filled through registered setters.
 */
package com.dorbetia.live.bean.propertymap

/**
 * @属性key pk_current_beautify
 */
class PkCurrentBeautify() : PropertyMap() {
    var startTime: Long = 0
    var endTime: Long = 0
    var id = 0

    init {
        valueSetterMap["startTime"] = {
            startTime = getLong(it)
        }
        valueSetterMap["endTime"] = {
            endTime = getLong(it)
        }
        // id is cast directly, so a non-Int value throws ClassCastException.
        valueSetterMap["id"] = {
            id = it as Int
        }
    }

    override fun clearChangeFlag() {

    }

}
