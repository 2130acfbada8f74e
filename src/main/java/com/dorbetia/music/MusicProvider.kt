/*
 * On creation it starts registering MusicService as the IMusicService implementation on an IO
 * coroutine, so the registration can finish after onCreate returns. MusicDataRefresher.onCreate
 * runs synchronously on the calling thread.
 */
package com.dorbetia.music

import android.util.Log
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.provider.SimpleProvider
import kotlinx.coroutines.launch

class MusicProvider : SimpleProvider() {
    override fun onCreate(): Boolean {
        Log.d(TAG, "onCreate: ")
        AppScope.ioScope.launch {
            ServiceProviders.addService(IMusicService::class.java, MusicService())
        }
        MusicDataRefresher.onCreate()
        return super.onCreate()
    }
}
