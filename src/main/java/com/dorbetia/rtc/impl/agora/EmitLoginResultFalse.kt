/*
 * Reports a failed login by emitting false to the login result event.
 */
package com.dorbetia.rtc.impl.agora

suspend fun AgoraRtcImpl.emitLoginResultFalse() = eventHandler.loginResultEvent.emit(false)
