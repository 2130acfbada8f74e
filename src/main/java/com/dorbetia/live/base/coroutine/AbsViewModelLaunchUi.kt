package com.dorbetia.live.base.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block with CoroutineScope receiver and an empty body, so invoking it does nothing; being
 * private, it is visible only in this file.
 */
private val launchUiBlock: suspend CoroutineScope.() -> Unit = {
}
