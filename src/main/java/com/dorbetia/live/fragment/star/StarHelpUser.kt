/*
 * Holds one helper's avatar, display name and help count as an immutable value.
 */
package com.dorbetia.live.fragment.star

data class StarHelpUser(
    val avatar: String, val name: String, val helpCount: Int
)
