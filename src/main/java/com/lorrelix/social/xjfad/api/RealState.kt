/*
 * Gson maps the JSON index into module and is_open into enable; companion constants hold known
 * module index values.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class RealState(
        @SerializedName("index")
        val module: Int,
        @SerializedName("is_open")
        val enable: Boolean
) {
    companion object {
        const val MODULE_HOME_RECOMMEND = 1
        const val MODULE_LIKE_ME_LIST = 2
    }
}
