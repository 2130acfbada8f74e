/*
 * Models one car item parsed from JSON and decodes its ownStatus integer into four independent
 * bit-flag checks.
 */
package com.dorbetia.million.bean

import com.google.gson.annotations.SerializedName

/**
 * 展示
 */
data class ProgressCarShowItem(
    val id: Int,
    val name: String,
    val price: Int,
    @SerializedName("forever_price")
    val foreverPrice: Int,
    @SerializedName("forever_name")
    val foreverName: String?,
    val desc: String,
    @SerializedName("car_level")
    val carLevel: Int,
    val img: String,
    val img2: String,
    @SerializedName("own_status")
    val ownStatus: Int,
    @SerializedName("is_first")
    val isFirst: Boolean,
    @SerializedName("remaining_num")
    val remainCnt: Int = -1
) {


    /**
     * Declared in the body, so it has no JSON name and is left out of the data class equals,
     * hashCode, toString and copy.
     */
    var flagLocalPermanent = false

    fun outOfDate(): Boolean {
        // Each check masks one bit and tests for nonzero; ownStatus 0x06 makes own and permanent
        // true but outOfDate and inUse false.
        return ownStatus and 0x08 > 0
    }

    fun own(): Boolean {
        return ownStatus and 0x04 > 0
    }

    fun permanent(): Boolean {
        return ownStatus and 0x02 > 0
    }

    fun inUse(): Boolean {
        return ownStatus and 0x01 > 0
    }
}
