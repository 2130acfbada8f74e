/*
 * Operator handler that can be called with a coroutine scope and a throwable from suspending code.
 */
package com.dorbetia.live.viewmodel

import kotlinx.coroutines.CoroutineScope

class LiveViewModelAmIManagerHandler {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
    }

}
