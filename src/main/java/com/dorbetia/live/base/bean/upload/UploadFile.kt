/*
 * Describes a local file for a JSON upload request: name, content type and size are read once at
 * construction, and @Transient keeps the File itself out of the JSON.
 */
package com.dorbetia.live.base.bean.upload

import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import java.io.File

class UploadFile(@Transient val file: File) {
    var name = ""

    @SerializedName("content_type")
    var contentType = ""

    var size: Long = 0L

    init {
        name = file.name
        size = file.length()
        contentType = ImageUtils.getMimeType(file)
    }
    override fun toString(): String {
        if (this is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return disableHtmlGson.toJson(this)
    }
}
