/*
 * Gson-mapped record pairing a nullable question text with an integer id.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class GreatQuestion(
        @field:SerializedName("question")
        val question: String?,
        @field:SerializedName("id")
        val id: Int
) {
}
