/*
 * Gson-mapped text snippets from configuration, each defaulting to an empty string when the key is
 * absent.
 */
package com.dorbetia.live.base.bean.config

import com.google.gson.annotations.SerializedName

class ConfigText {
    /**
     * 公告
     */
    @SerializedName("join_live_dialog_content")
    val joinLiveDialogContent: String = ""

    /**
     * 提现成功提示
     */
    @SerializedName("withdraw_success_content")
    val withdrawSuccessContent: String = ""
}
