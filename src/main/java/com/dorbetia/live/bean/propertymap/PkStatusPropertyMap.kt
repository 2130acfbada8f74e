/*
 * Tracks a PK's status, both sides' scores, result and type from keyed updates, and flags status
 * changes until clearChangeFlag runs.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.annotations.SerializedName

class PkStatusPropertyMap : PropertyMap(){
    @SerializedName("pk_status")
    var pkStatus = 0
    var pkStatusChange = false
    @SerializedName("this_score")
    var thisScore = 0
    @SerializedName("that_score")
    var thatScore = 0
    @SerializedName("pk_result")
    var pkResult = 0
    @SerializedName("pk_type")
    var pkType = 0

    init {
        // Raises pkStatusChange so callers can tell a new status arrived, even if the value is
        // unchanged.
        valueSetterMap["pk_status"] = {
            pkStatus = it as Int
            pkStatusChange = true
        }
        valueSetterMap["this_score"] = { thisScore = it as Int }
        valueSetterMap["that_score"] = { thatScore = it as Int }
        valueSetterMap["pk_result"] = { pkResult = it as Int }
        valueSetterMap["pk_type"] = { pkType = it as Int }
    }

    fun isFailed(): Boolean {
        // pkResult 1 counts as failed and 3 as victory; other values satisfy neither check.
        return pkResult == 1
    }

    fun victory(): Boolean {
        return pkResult == 3
    }

    fun isPk(): Boolean {
        // Status values 5 through 10 inclusive count as an active PK; for example, 4 or 11 returns
        // false.
        return listOf<Int>(5, 6, 7, 8, 9, 10).contains(pkStatus)
    }

    override fun clearChangeFlag() {
        // Resets only the status flag, not the base changeMap or change flag.
        pkStatusChange = false
    }
}
