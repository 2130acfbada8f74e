/*
 * Gson model of one feedback entry, with status constants that match the codes the query endpoint
 * accepts.
 */
package com.dorbetia.feedback.entity

import com.google.gson.annotations.SerializedName

class FeedbackItem {
    object FeedbackStatus {
        const val ALL = -1
        const val NOT_REPLY = 0
        const val REPLIED_NOT_READ = 1
        const val REPLIED_READ = 2
        const val REPLIED_ALL = 3
    }
    @SerializedName("handle_status")
    var handleStatus: Int = 0
    /**
     * FeedbackDAO keys its cache on this id, so a later item with the same id overwrites an
     * earlier one.
     */
    var id: Int = 0
    var status: Int = 0
    var content: String = ""
    var contact: String = ""
    var images: ArrayList<String> = ArrayList()
    var reply: String = ""
    @SerializedName("update_at")
    var updateAt: String = ""
    override fun toString(): String {
        return "id=$id, updateAt:$updateAt"
    }
}
