/*
 * Holds a mount's name, icon and svga strings; all three are required because none has a default.
 */
package com.dorbetia.live.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class NobleMountItem(
        var name: String,
        var icon: String,
        var svga: String
)
