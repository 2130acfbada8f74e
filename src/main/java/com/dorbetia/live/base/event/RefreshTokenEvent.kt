/*
 * Mutable data class holding a resume flag and a URL, each with a default value.
 */
package com.dorbetia.live.base.event

data class RefreshTokenEvent(
    var resume: Boolean = false,
    var url: String = ""
)
