/*
 * Pairs a demo row's type constant with its displayed label text.
 */
package com.dorbetia.live.base.zpbaseui

internal data class RegularListItem(val type: Int, val desc: String)
