/*
 * Data class holding a page name; events with the same name are equal.
 */
package com.dorbetia.live.base.event

data class PageBackEvent(val pageName: String)
