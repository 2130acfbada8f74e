/*
 * Carries a single show flag, and data class equality compares only that flag.
 */
package com.dorbetia.live.home.event

data class SirdaxGenderChange(
    val show: Boolean
)
