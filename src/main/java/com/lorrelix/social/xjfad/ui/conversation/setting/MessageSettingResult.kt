/*
 * Gson response body; setting stays null when the JSON has no setting key.
 */
package com.lorrelix.social.xjfad.ui.conversation.setting

import com.google.gson.annotations.SerializedName

class MessageSettingResult {
    @SerializedName("setting")
    var setting: ImSetting? = null
}
