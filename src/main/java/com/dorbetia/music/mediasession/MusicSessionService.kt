/*
 * Hosts the music media session. onCreate initialises MusicMediaSessionManager, each start command
 * passes the track, position and playing flag from the intent extras to setMediaData, and
 * onDestroy releases the manager. Binding is not supported.
 */
package com.dorbetia.music.mediasession

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dorbetia.network.api.AudioBaseItem
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class MusicSessionService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        MusicMediaSessionManager.init(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this,intent,flags,startId)
        val audioItem = intent?.getParcelableExtra<AudioBaseItem>(KEY_MUSIC_ITEM)
        // A null intent gives position 0 and not playing; without an audio item the start command
        // changes nothing.
        val pos = intent?.getLongExtra(KEY_POS, 0) ?: 0
        val isPlaying = intent?.getBooleanExtra(KEY_IS_PLAYING, false) ?: false
        if (audioItem != null) {
            MusicMediaSessionManager.setMediaData(audioItem,pos,isPlaying)
        }
        // If the system kills the service, it is not recreated automatically.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        MusicMediaSessionManager.release()
        super.onDestroy()
    }

    companion object {
        const val KEY_MUSIC_ITEM = "music_item"
        const val KEY_POS = "pos"
        const val KEY_IS_PLAYING = " is_playing"
    }
}
