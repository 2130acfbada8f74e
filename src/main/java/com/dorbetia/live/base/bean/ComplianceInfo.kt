/*
 * Holds a user's verification flags and identity fields, which Gson fills from snake_case JSON
 * keys; only mobileIsDone is a var, so it alone can change after parsing.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

data class ComplianceInfo(
    @SerializedName("mobile_is_done") var mobileIsDone: Boolean,
    @SerializedName("realperson_is_done") val realpersonIsDone: Boolean,
    val name: String,
    @SerializedName("id_card_number") val idCardNumber: String,
    @SerializedName("phone_number") val phoneNumber: String
){
    /**
     * Integer codes for the phone-number actions: add, delete, modify and send code.
     */
    companion object {
        const val PHONE_TYPE_ADD = 1
        const val PHONE_TYPE_DELETE = 2
        const val PHONE_TYPE_MODIFY = 3
        const val PHONE_TYPE_SEND_CODE = 4
    }
}
