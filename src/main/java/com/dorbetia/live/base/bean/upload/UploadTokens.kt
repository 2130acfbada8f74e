/*
 * Holds upload instructions parsed from JSON, such as the target url, method, headers and file
 * key.
 */
package com.dorbetia.live.base.bean.upload

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.File

class UploadTokens {
    /**
     * The body arrives as a JSON string, and a bad one leaves it null.
     */
    @JsonAdapter(TokenBody.ToeknJsonDeserializer::class)
    var body: TokenBody?= null

    var file: File? = null

    var url = ""

    var method = ""

    @SerializedName("content_type")
    var contentType = ""

    @SerializedName("file_key")
    var fileKey = ""

    var headers = ""

    var codes: List<Int> = listOf()

    var result = ""
}
