/*
 * Gson-mapped owned car whose ownStatus packs several flags into bits that the helper methods read
 * one by one. The selected property sits outside the constructor and marks the item during
 * editing.
 */
package com.dorbetia.million.bean

import com.google.gson.annotations.SerializedName

data class OwnCarShowItem(
    val id: Int,
    @SerializedName("record_id") val recordId: Int,
    val name: String,
    val price: Int,
    val desc: String,
    @SerializedName("car_level") val carLevel: Int,
    val img: String,
    val img2: String,
    @SerializedName("people_count") val peopleCount: Int,
    @SerializedName("start_time") val startTime: Int,
    @SerializedName("end_time") val endTime: Int,
    @SerializedName("own_status") var ownStatus: Int,
    val gas: Int,
    @SerializedName("gas_now") val gasNow: Int,
    @SerializedName("is_first") val isFirst: Boolean
) {
    /**
     * 编辑态选中状态
     */
    var selected: Boolean = false
    /**
     * Each check masks one bit, so flags combine: an ownStatus of 0x15 means used, owned and in
     * use, but neither expired nor permanent.
     */
    fun used(): Boolean = ownStatus and 0x10 > 0

    fun outOfDate(): Boolean = ownStatus and 0x08 > 0

    fun own(): Boolean = ownStatus and 0x04 > 0

    fun permanent(): Boolean = ownStatus and 0x02 > 0

    fun inUse(): Boolean = ownStatus and 0x01 > 0

    /**
     * Equals 1, the same bit that inUse tests.
     */
    companion object {
        const val STATUS_IN_USE = 1 shl 0
    }
}
