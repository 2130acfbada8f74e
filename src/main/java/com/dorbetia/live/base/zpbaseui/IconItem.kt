/*
 * Pairs a drawable resource id with its display label for the icon grid.
 */
package com.dorbetia.live.base.zpbaseui

data class IconItem(val iconResId: Int, val desc: String)
