// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the shared SoundPool for SVGA sounds.
package com.opensource.svgaplayer

import android.media.AudioAttributes
import android.media.SoundPool

object SVGASoundManager {
    private var soundPool: SoundPool? = null

    fun init(maxStreams: Int = 20) {
        if (soundPool == null) {
            soundPool = SoundPool.Builder()
                .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setMaxStreams(maxStreams)
                .build()
        }
    }

    fun isInit(): Boolean = soundPool != null

    fun stop(soundId: Int) {
        soundPool?.stop(soundId)
    }
}
