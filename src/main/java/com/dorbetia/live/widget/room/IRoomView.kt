/*
 * Implementers must expose a settable lifecycle-bound coroutine scope.
 */
package com.dorbetia.live.widget.room

import androidx.lifecycle.LifecycleCoroutineScope

interface IRoomView {
    var lifecycleCoroutineScope: LifecycleCoroutineScope
}
