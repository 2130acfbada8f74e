package com.dorbetia.music.mediasession

import android.app.Application
import android.content.Context
import android.media.AudioManager
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParallelPlaySettingAudioFocusTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // As the app's start does: dev state, the application for GlobalContext, the MMKV store.
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(app)
        MMKVUtils.init(app)
    }

    private fun focusGain(): Int {
        var resumed = 0
        AudioFocusManager.requestAudioFocus(resumePlay = { resumed++ })
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        shadowOf(audioManager).lastAudioFocusRequest.audioFocusRequest.onAudioFocusChangeListener!!
            .onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        return resumed
    }

    @Test
    fun parallelPlayIsOffByDefaultAndWhenOnAFocusGainDoesNotResumeMusic() {
        assertFalse(PlaySettingManager.isParallelPlayEnabled)
        assertTrue(PlaySettingManager.isBlueWakePlayEnabled)
        assertEquals(1, focusGain())

        // The switch in the play settings screen stores the new value.
        PlaySettingManager.isParallelPlayEnabled = true
        assertTrue(MMKVUtils.getInstance("play_setting").getBoolean("key_parallel_play", false))
        assertEquals(0, focusGain())
    }
}
