/*
 * Records who selected a PK punishment and its time window, filled by Gson or by key updates
 * through valueSetterMap.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.annotations.SerializedName

class PkSelectPunishment : PropertyMap(){
    var financierId: Int = 0
    var endTime: Long = 0L
    var startTime: Long = 0L
    @SerializedName("financier_avatar_url")
    var financierAvatarUrl: String = ""

    init {
        // The cast needs an Int; any other value type throws ClassCastException.
        valueSetterMap["financierId"] = { financierId = it as Int  }
        valueSetterMap["startTime"] = { startTime = getLong(it) }
        valueSetterMap["endTime"] = { endTime = getLong(it) }
        valueSetterMap["financier_avatar_url"] = { financierAvatarUrl = it as String }
    }

    override fun clearChangeFlag() {
    }
}
