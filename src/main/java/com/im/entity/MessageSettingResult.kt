/*
 * Reply wrapper; setting stays null when the JSON has no setting object.
 */
package com.im.entity

import com.google.gson.annotations.SerializedName

class MessageSettingResult {
    @SerializedName("setting")
    var setting: ImSetting? = null
}
