/*
 * Holds IM privacy switches that Gson maps to snake_case JSON keys, keeping these defaults when a
 * key is absent.
 */
package com.lorrelix.social.xjfad.ui.conversation.setting

import com.google.gson.annotations.SerializedName

class ImSetting {
    @SerializedName("only_friends")
    var onlyFriends = false

    @SerializedName("im_open")
    var imOpen = true

    @SerializedName("receive_stranger")
    var receiveStranger = true

    @SerializedName("only_streamers")
    var onlyStreamers = true
}
