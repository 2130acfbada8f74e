/*
 * Publishes a click-next event by emitting Unit into ImagePreviewActivity.clickNextShareFlow,
 * which can only be done from a coroutine.
 */
package com.dorbetia.album.activity

suspend fun emitClickNext() = ImagePreviewActivity.clickNextShareFlow.emit(Unit)
