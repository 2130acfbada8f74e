/*
 * Payload passed to UniversalHook.postCommonDebugApiEvent: a request path and a body.
 */
package com.dorbetia.base.universal

data class UniversalDebugApiEvent(val path: String, val body: String)
