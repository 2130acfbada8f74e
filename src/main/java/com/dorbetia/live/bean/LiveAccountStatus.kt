/*
 * Carries the first-charge flag, which Gson maps from the is_first_charge key, defaulting to
 * false.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

class LiveAccountStatus {
    @SerializedName("is_first_charge")
    var isFirstCharge: Boolean = false

    override fun toString(): String {
        return "is_first_charge:$isFirstCharge"
    }
}
