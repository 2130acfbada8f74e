/*
 * Holds the current PK punishment's id and time window, filled by setters keyed by property name.
 */
package com.dorbetia.live.bean.propertymap

/**
 * @属性key live_pk_'liveId' pk当前惩罚
 */
class PkCurrentPunishment() : PropertyMap() {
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
        // A non-Int id throws ClassCastException at this cast.
        valueSetterMap["id"] = {
            id = it as Int
        }
    }

    override fun clearChangeFlag() {

    }

}
