/*
 * Gson maps a question reply into a status code and nullable sent and received answer texts.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class QuestionResult(
    @SerializedName(value = "status")
    val status: Int,
    @SerializedName(value = "my_answer")
    val sendAnswer: String?,
    @SerializedName(value = "answer")
    val receiveAnswer: String?

)
