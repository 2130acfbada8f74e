package com.dorbetia.live.base.event

/**
 * Opens the go-live entry of the home page.
 * @param from where the request came from
 */
class ToBeAnchorEvent(val from: String)
