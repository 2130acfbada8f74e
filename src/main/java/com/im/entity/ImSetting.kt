/*
 * Messaging privacy flags mapped from JSON by Gson; fields missing from the reply keep the
 * defaults set here.
 */
package com.im.entity

import com.google.gson.annotations.SerializedName

class ImSetting {
    @SerializedName("only_friends")
    var onlyFriends: Boolean = false

    @SerializedName("im_open")
    var imOpen: Boolean = true //是否开启私信收件

    @SerializedName("receive_stranger")
    var receiveStranger: Boolean = true //私信陌生人

    @SerializedName("only_streamers")
    var onlyStreamers = true //接受主播私信
}
