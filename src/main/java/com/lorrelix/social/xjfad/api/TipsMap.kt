/*
 * Gson maps tips_map into a nullable string-to-string HashMap.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class TipsMap(
        @SerializedName("tips_map")
        val tips: HashMap<String, String>?
)
