/*
 * One text piece: content, its color string, and a bolder flag that defaults to false.
 */
package com.dorbetia.live.bean

data class WorldText(var bolder: Boolean = false, var color: String, var content: String)
