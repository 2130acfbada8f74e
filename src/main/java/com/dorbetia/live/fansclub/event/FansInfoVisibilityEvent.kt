/*
 * Event carrying a show/hide flag for fans info, posted by the scroll listener.
 */
package com.dorbetia.live.fansclub.event

data class FansInfoVisibilityEvent(val visibility: Boolean)
