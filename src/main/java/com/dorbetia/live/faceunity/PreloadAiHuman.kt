/*
 * Suspending CoroutineScope extension that just calls FaceUnityDataManager.loadAiHuman once.
 */
package com.dorbetia.live.faceunity

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.preloadAiHuman(){
    FaceUnityDataManager.loadAiHuman()
}
