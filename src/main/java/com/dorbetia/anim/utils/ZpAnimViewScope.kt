/*
 * Shares one lazily created coroutine scope that runs on the Default dispatcher.
 */
package com.dorbetia.anim.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object ZpAnimViewScope {
    val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Default)
    }
}
