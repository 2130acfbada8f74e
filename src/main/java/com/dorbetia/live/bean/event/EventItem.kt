/*
 * Event record readable by both kotlinx.serialization and Gson, with snake_case keys for the name
 * and the parameter slots. Each instance gets its own random id, but equality and hashing use only
 * eventName. The fields time and debugLog carry no key annotations, so both libraries use their
 * Kotlin names for them.
 */
package com.dorbetia.live.bean.event

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class EventItem(
    @SerialName("event_name")
    @SerializedName("event_name")
    val eventName: String = "",
) {
    // 用来确定事件的唯一性
    val id: String = UUID.randomUUID().toString()

    var time: Long = 0L

    @SerialName("time_migration")
    @SerializedName("time_migration")
    var timeMigration: Long = 0

    @SerialName("str_param1")
    @SerializedName("str_param1")
    var strParam1: String? = null

    @SerialName("str_param2")
    @SerializedName("str_param2")
    var strParam2: String? = null

    @SerialName("str_param3")
    @SerializedName("str_param3")
    var strParam3: String? = null

    @SerialName("str_param4")
    @SerializedName("str_param4")
    var strParam4: String? = null

    @SerialName("int_param1")
    @SerializedName("int_param1")
    var intParam1: Int? = null

    @SerialName("int_param2")
    @SerializedName("int_param2")
    var intParam2: Int? = null

    @SerialName("int_param3")
    @SerializedName("int_param3")
    var intParam3: Long? = null

    @SerialName("int_param4")
    @SerializedName("int_param4")
    var intParam4: Long? = null

    @SerialName("int_param5")
    @SerializedName("int_param5")
    var intParam5: Long? = null

    var debugLog: String = "" // 存储一下调试日志

    /**
     * Prints only the nine parameter slots; eventName, id, time, timeMigration and debugLog are
     * left out.
     */
    override fun toString(): String {
        return "strParam1 = $strParam1 , strParam2 = $strParam2 , strParam3 = $strParam3 , strParam4 = $strParam4 " +
                ", intParam1 = $intParam1 , intParam2 = $intParam2 , intParam3 = $intParam3 , intParam4 = $intParam4 , intParam5 = $intParam5"
    }

    /**
     * Only eventName is compared, so a HashSet keeps one item per event name, whatever its
     * parameters or id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventItem) return false

        if (eventName != other.eventName) return false

        return true
    }

    /**
     * Consistent with equals: items with the same eventName always share a hash.
     */
    override fun hashCode(): Int {
        return eventName.hashCode()
    }
}
