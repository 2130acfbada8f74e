package com.dorbetia.live.viewmodel

import kotlinx.coroutines.CoroutineScope

// Errors of the manager check are ignored.
suspend fun amIManager(
    scope: CoroutineScope,
    t: Throwable
) {
}
