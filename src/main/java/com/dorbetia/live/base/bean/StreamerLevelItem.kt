/*
 * Holds one streamer level record, with every JSON key declared for both Gson and
 * kotlinx.serialization, so either library maps the same snake_case names onto these properties.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Marked open so other classes can extend this record.
 */
@Serializable
open class StreamerLevelItem() {
    @SerializedName("level")
    @SerialName("level")
    var level: Int = 0

    @SerializedName("max_level")
    @SerialName("max_level")
    var maxLevel: Int = 0

    @SerializedName("exp")
    @SerialName("exp")
    var exp: Int = 0

    @SerializedName("required_exp")
    @SerialName("required_exp")
    var reqExp: Int = 0

    @SerializedName("total_exp")
    @SerialName("total_exp")
    var totalExp: Int = 0

    @SerializedName("icon")
    @SerialName("icon")
    var icon: String = ""

    @SerializedName("background")
    @SerialName("background")
    var background: String = ""

    @SerializedName("name")
    @SerialName("name")
    var name: String = ""

    @SerializedName("desc")
    @SerialName("desc")
    var desc: String = ""

    /**
     * Sets only level and name; every other property keeps its zero or empty-string default.
     */
    constructor(level:Int, name: String) : this() {
        this.level = level
        this.name = name
    }
}
