package com.dorbetia.live.app.splash

import kotlinx.coroutines.CoroutineScope

/**
 * Work SplashActivity defers until the main thread is idle after the privacy policy was agreed.
 */
internal class DelayInitTask(private val activity: SplashActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        initPushOnSplash(activity)
    }
}
