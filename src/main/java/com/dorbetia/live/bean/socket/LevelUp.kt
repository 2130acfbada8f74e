/*
 * Socket payload announcing a level-up for an account, with the new level, a streamer flag, a
 * division-change flag and optional division details.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class LevelUp : BaseSocketData {
    @SerializedName("is_division_up")
    var isDivisionUp = true

    @SerializedName("new_division")
    var newDivision: LevelDivision? = null

    @SerializedName("new_level")
    var newLevel = 0

    @SerializedName("is_streamer")
    var isStreamer = false

    /**
     * This is the only constructor, so the class has no no-arg constructor; if Gson creates it,
     * the field defaults such as isDivisionUp = true are not applied for keys missing from the
     * JSON.
     */
    constructor(id: String, isStreamer: Boolean, level: Int) : super(id) {
        this.isStreamer = isStreamer
        newLevel = level
    }

    /**
     * Division fields are left out of the log text.
     */
    override fun toString(): String {
        return "(accountId=$accountId,  newLevel=$newLevel, isStreamer=$isStreamer)"
    }

    /**
     * Icon, name and description of the new division, each defaulting to an empty string.
     */
    class LevelDivision {
        var icon = ""
        var name = ""
        var desc = ""
    }
}
