/*
 * Gson model for the submission response, which carries only a message string.
 */
package com.dorbetia.feedback.entity

import com.google.gson.annotations.SerializedName

class SysFeedbackRspMsg {
    @SerializedName("msg")
    var msg: String = ""
}
