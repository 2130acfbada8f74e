/*
 * Enumerates three positions, each carrying a lowercase string value: settings, liveroom, hint.
 */
package com.dorbetia.live.utils.definition

enum class DefinitionPositionType(val value: String) {
    Settings("settings"),
    LiveRoom("liveroom"),
    Hint("hint"),
}
