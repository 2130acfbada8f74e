/*
 * Keys of the two media sub-tabs; of() matches a key ignoring case and returns null when nothing
 * matches.
 */
package com.dorbetia.live.home.bean

enum class HomeMediaSubTabEnum(val key: String) {
    Film("film"),
    Music("music");

    companion object {
        fun of(name: String): HomeMediaSubTabEnum? {
            return values().firstOrNull { it.key.equals(name, ignoreCase = true) }
        }
    }
}
