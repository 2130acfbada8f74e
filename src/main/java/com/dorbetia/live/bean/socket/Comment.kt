/*
 * Chat comment payload built on BaseSocketData, either read by Gson or created locally from an
 * account id and its text.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class Comment : BaseSocketData {
    /** 是否悬浮滚动 */
    @SerializedName("is_float")
    var isFloat: Boolean = false

    /** 是否官方通知 */
    @SerializedName("is_official")
    var isOfficial: Boolean = false

    var comment = ""
    var icon = ""
    var mentions = ""
    var hint = ""

    @SerializedName("hint_color")
    var hintColor = ""
    var action = ""
    @SerializedName("right_icon")
    var rightIcon = ""
    @SerializedName("bg_colors")
    var bgColors = arrayListOf<String>()
        // Gson may leave the field null
        get() = field ?: arrayListOf()

    constructor()
    /**
     * Sets accountId through the BaseSocketData constructor and leaves every styling field at its
     * empty default.
     */
    constructor(accountId: String, comment: String) : super(accountId) {
        this.comment = comment
    }

}
