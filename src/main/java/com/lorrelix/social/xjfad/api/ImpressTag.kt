/*
 * Gson-mapped tag entry with text, a count, integer color and type codes, and a customization
 * flag.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so an instance can be edited in place after parsing.
 */
data class ImpressTag(
        @field:SerializedName("tag")
        var tag:String?,
        @field:SerializedName("count")
        var count:Int,
        @field:SerializedName("color")
        var color:Int,
        @field:SerializedName("type")
        var type:Int,
        @field:SerializedName("is_customize")
        var isCustom:Boolean
)
