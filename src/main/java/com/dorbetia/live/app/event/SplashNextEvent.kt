/*
 * Immutable event value carrying a clickAgree flag and an optional tag string.
 */
package com.dorbetia.live.app.event

data class SplashNextEvent(
    val clickAgree: Boolean,
    val tag: String = ""
)
