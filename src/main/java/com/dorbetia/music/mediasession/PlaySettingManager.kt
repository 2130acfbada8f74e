/*
 * Holds playback preferences in an MMKV store named play_setting, each one backed by a nullable
 * in-memory cache. A getter returns the cache once it is set, and otherwise reads the store with a
 * default and caches the result. A setter writes the store and the cache together, so later reads
 * never touch the store again. Only the notification lyric setting also triggers a lyric refresh
 * when it changes.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.live.base.utils.MMKVUtils

object PlaySettingManager {
    val sp = MMKVUtils.getInstance("play_setting")

    private const val KEY_NOTIFICATION_LRC = "key_notification_lrc"
    /**
     * Null means not yet read, and after the first get or set it holds the current value.
     */
    private var notificationLrcCache: Boolean? = null
    var isNotificationLrcEnabled: Boolean
        get() {
            notificationLrcCache?.let { return it }
            // This setting defaults to true when the key has never been written.
            val cache = sp.getBoolean(KEY_NOTIFICATION_LRC, true)
            notificationLrcCache = cache
            return cache
        }
        set(value) {
            sp.put(KEY_NOTIFICATION_LRC, value)
            notificationLrcCache = value
            // Asks the session manager to update lyrics right away, so the change shows without
            // waiting for the next lyric event.
            MusicMediaSessionManager.updateLyricIfNeed(true)
        }

    private const val KEY_PARALLEL_PLAY = "key_parallel_play"
    private var parallelPlayCache: Boolean? = null
    var isParallelPlayEnabled: Boolean
        get() {
            parallelPlayCache?.let { return it }
            // Parallel play defaults to false when the key is unset.
            val cache = sp.getBoolean(KEY_PARALLEL_PLAY, false)
            parallelPlayCache = cache
            return cache
        }
        set(value) {
            sp.put(KEY_PARALLEL_PLAY, value)
            parallelPlayCache = value
        }

    private const val KEY_BLUE_WAKE_PLAY = "key_blue_wake_play"
    private var blueWakePlayCache: Boolean? = null
    var isBlueWakePlayEnabled: Boolean
        get() {
            blueWakePlayCache?.let { return it }
            // This defaults to true, so until it is turned off the play key is accepted while the
            // app is in the background.
            val cache = sp.getBoolean(KEY_BLUE_WAKE_PLAY, true)
            blueWakePlayCache = cache
            return cache
        }
        set(value) {
            sp.put(KEY_BLUE_WAKE_PLAY, value)
            blueWakePlayCache = value
        }
}
