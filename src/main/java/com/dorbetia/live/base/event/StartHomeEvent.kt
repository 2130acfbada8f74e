/*
 * Immutable data class holding a tab and a source, plus an optional detail string.
 */
package com.dorbetia.live.base.event

data class StartHomeEvent(val tab: String, val from: String, val startFromDetail: String = "")
