/*
 * Gson model for a reply lookup: an optional feedback item plus a message.
 */
package com.dorbetia.feedback.entity

import com.google.gson.annotations.SerializedName

class FeedBackReplyResult  {
    @SerializedName("item")
    var item: FeedbackItem? = null
    @SerializedName("msg")
    var msg: String = ""
}
