/*
 * Pairs an icon string with a URL string.
 */
package com.dorbetia.live.bean

data class WorldAction(var icon: String, var url: String)
