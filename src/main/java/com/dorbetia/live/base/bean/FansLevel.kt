/*
 * Fans-level model extending StreamerLevelItem with a fans name, annotated for both
 * kotlinx.serialization and Gson under the same key.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FansLevel : StreamerLevelItem {
    @SerialName("fans_name")
    @SerializedName("fans_name")
    var fansName: String = ""

    constructor(level: Int, fansName: String) : super(level, "") {
        this.fansName = fansName
    }

    constructor() : super()

    /**
     * Overloads equals rather than overriding it, so == and collections, which call equals(Any?),
     * don't use this level-and-name check.
     */
    fun equals(fansLevel: FansLevel): Boolean {
        return fansLevel.level == level && fansLevel.fansName == fansName
    }
}
