/*
 * Maps stream definition levels to numeric codes and to push and pull names. valueOf(Int) searches
 * linearly, so 200 gives High and 150 gives null.
 */
package com.dorbetia.live.push.base

enum class DefinitionLevel(val value: Int, val pushName: String, val pullName: String) {
    Normal(100, "Normal", "Normal"),
    High(200, "High", "High"),
    VeryHigh(300, "VeryHigh", "VeryHigh");

    fun isNormal() = this == Normal
    fun isVeryHigh() = this == VeryHigh
    fun isHigh() = this == High

    companion object {
        fun valueOf(level: Int): DefinitionLevel? {
            values().forEach {
                if (it.value == level) {
                    return it
                }
            }
            return null
        }
    }
}
