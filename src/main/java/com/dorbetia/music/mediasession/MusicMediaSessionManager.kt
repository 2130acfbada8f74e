/*
 * Connects the app's music player to an Android media session and a media-style foreground
 * notification. init must run first with the hosting service, because the session, the lazily
 * built notification builder and every later call use the context and session it stores. Player
 * events come in through setMediaData, onPlayOrPause and onMediaSeek. These update the shared
 * playing flag, current item and position, then either restart a lyric coroutine or refresh the
 * metadata directly. Metadata changes pass through updateMediameta, updateNotification and
 * updateControllerBtn, which reuse one NotificationCompat.Builder and re-post it through
 * startForeground, while media key codes go to the current top MusicMenuController.
 */
package com.dorbetia.music.mediasession

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.DecoratedMediaCustomViewStyle
import androidx.media.session.MediaButtonReceiver
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.impl.R
import com.dorbetia.music.lyric.model.LineInfo
import com.dorbetia.music.lyric.model.LyricInfo
import com.dorbetia.music.player.DecryptMusicPlayer
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction
import com.dorbetia.network.api.AudioBaseItem
import com.bumptech.glide.Glide
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

object MusicMediaSessionManager {

    private lateinit var mContext: Context

    private lateinit var mMediaSession: MediaSessionCompat

    private lateinit var service: Service

    /**
     * Position last written into the playback state. onMediaSeek compares it with new positions,
     * and updateLyric compares it with line start times.
     */
    internal var mProgress: Long = 0L

    private var lyricJob: Job? = null

    private var mLyricInfo: LyricInfo? = null

    private var mIsPlaying = false

    private var mAudioBaseItem: AudioBaseItem? = null

    /**
     * Keeps the player listener registered only once, even though each init call replaces the
     * media session.
     */
    private var mListenerRegistered = false

    /**
     * Read through a getter, so every call goes to whichever controller is MusicMenuController.top
     * at that moment.
     */
    internal val controllerDoEvent: MusicMenuController.MusicEventCallback
        get() = MusicMenuController.top.doEvent

    fun init(service: Service) {
        this.service = service
        mContext = service
        // A repeated init releases the previous session before replacing it, so the old session is
        // not left behind.
        if (::mMediaSession.isInitialized) mMediaSession.release()
        mMediaSession = MediaSessionCompat(mContext, "MusicPlayerTag")
        mMediaSession.setCallback(MediaSessionCallback())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(mContext, ILiveHomeActivity::class.java)
            mMediaSession.setSessionActivity(
                PendingIntent.getActivity(
                    mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            mMediaSession.setFlags(0x2 or 0x1)
        }
        // The flag is set only after registering, so later init calls skip this block.
        if (!mListenerRegistered) {
            DecryptMusicPlayer.registerBzListener(DecryptPlayerListener())
            mListenerRegistered = true
        }
    }

    fun onPlayOrPause(isPlaying: Boolean) {
        log { "onPlayOrPause isPlaying = $isPlaying" }
        if (isPlaying) {
            onMediaPlay()
        } else {
            onMediaPause()
        }
    }

    private fun onMediaPlay() {
        mIsPlaying = true
        mMediaSession.setPlaybackState(
            this.stateBuilder
                .setState(PlaybackStateCompat.STATE_PLAYING, mProgress, 1f)
                .build()
        )
        // Passing false restarts the lyric coroutine when notification lyrics are enabled, but
        // does not rebuild metadata when they are off.
        updateLyricIfNeed(false)
        requestAudioFocus()
    }

    fun requestAudioFocus() {
        // Both focus callbacks launch on the main scope, so the resume and pause handlers run
        // there whatever thread reports the focus change.
        AudioFocusManager.requestAudioFocus(resumePlay = {
            AppScope.mainScope.launch { resumeAfterFocusGain() }
            log { "focus gain play"}
        }, pausePlay = {
            AppScope.mainScope.launch { pauseOnFocusLoss() }
            log { "focus loss PAUSE"}
        })
    }

    private fun onMediaPause() {
        mIsPlaying = false
        mMediaSession.setPlaybackState(
            this.stateBuilder.setState(
                PlaybackStateCompat.STATE_PAUSED,
                mProgress, 1f
            ).build()
        )
        // Cancelling stops the lyric loop at its next delay, so lyric lines stop advancing while
        // paused.
        lyricJob?.cancel()
        updateControllerBtn()
    }

    fun isPlaying(): Boolean {
        return mIsPlaying
    }

    internal fun onMediaSeek(max: Long, progress: Long) {
        // Seeks reported while paused are dropped, so mProgress keeps the paused position.
        if (!mIsPlaying) return
        log { "onMediaSeek progress = $progress" }
        mMediaSession.setPlaybackState(
            this.stateBuilder.setState(
                PlaybackStateCompat.STATE_PLAYING, progress, 1f
            ).build()
        )
        // Only jumps over 1200 restart lyric syncing. From 10000, a report of 11000 differs by
        // 1000 and is just stored, while 15000 differs by 5000 and restarts the loop from the new
        // position.
        if (abs(progress - mProgress) > 1200) {
            mProgress = progress
            updateLyricIfNeed(false)
        } else {
            mProgress = progress
        }
    }

    /**
     * One builder is shared by every state update, and each setState overwrites its previous state
     * and position. The allowed actions are fixed to play, pause, next and previous.
     */
    private val stateBuilder: PlaybackStateCompat.Builder by lazy {
        PlaybackStateCompat.Builder().setActions(
            PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        )
    }

    fun updateControllerBtn() {
        val builder = builder
        // The builder is reused for every update, so the old actions are cleared first. Without
        // this, each call would append three more actions.
        if (builder.mActions?.isEmpty() == false) {
            builder.mActions?.clear()
        }
        builder.addAction(
            NotificationCompat.Action(
                R.drawable.icon_music_notify_previous,
                "上一首",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    mContext,
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
            )
        )
        // The middle action follows mIsPlaying. While playing it uses the play icon, the title
        // "播放" and an ACTION_PAUSE intent. Otherwise it uses the pause icon, "暂停" and ACTION_PLAY.
        val iconRes = if (mIsPlaying) R.drawable.icon_music_notify_play
        else R.drawable.icon_music_notify_pause
        val title = if (mIsPlaying) {
            "播放"
        } else {
            "暂停"
        }
        val playPauseIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
            mContext,
            if (mIsPlaying) {
                PlaybackStateCompat.ACTION_PAUSE
            } else {
                PlaybackStateCompat.ACTION_PLAY
            }
        )
        builder.addAction(
            NotificationCompat.Action(
                iconRes,
                title,
                playPauseIntent
            )
        )
        builder.addAction(
            NotificationCompat.Action(
                R.drawable.icon_music_notify_next,
                "下一首",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    mContext,
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                )
            )
        )
        // Re-posts the foreground notification straight away, so the new buttons show even when no
        // metadata changed.
        startForeground()
    }

    /**
     * Built on first access, which reads mContext, so init must have run before then. On Android O
     * and later, the channel used by the builder is created at that point.
     */
    internal val builder by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 渠道ID和渠道名称
            val notificationChannel = NotificationChannel(
                NOTIFY_CHANNEL_ID,
                NOTIFY_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.setShowBadge(false) // 是否显示角标
            (mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                notificationChannel
            ) // 初始化通知
        }
        NotificationCompat.Builder(mContext, NOTIFY_CHANNEL_ID)
    }

    internal var mediaTabInit = false

    /**
     * Stores the item and position before the state is set, because the lyric and metadata steps
     * read mAudioBaseItem and mProgress.
     */
    fun setMediaData(bean: AudioBaseItem, pos: Long, isPlaying: Boolean) {
        mIsPlaying = isPlaying
        log { "setMediaData $bean , pos = $pos , isPlaying = $isPlaying" }
        mAudioBaseItem = bean
        mProgress = pos
        mMediaSession.setPlaybackState(
            stateBuilder
                .setState(
                    if (mIsPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                    mProgress, 1f
                )
                .build()
        )
        // Passing true refreshes the title and artist even when notification lyrics are disabled.
        updateLyricIfNeed(true)
    }

    fun updateLyricIfNeed(updateWhenLrcDisabled: Boolean) {
        // Any earlier lyric job is cancelled first. Because of that, a missing item below leaves
        // no lyric job running.
        lyricJob?.cancel()
        if (PlaySettingManager.isNotificationLrcEnabled) {
            val item = MusicMediaSessionManager.mAudioBaseItem?: return
            lyricJob = AppScope.launch(block = MusicMediaSessionManagerUpdateLyricIfNeedClosure(item))
        } else if (updateWhenLrcDisabled) {
            updateMediameta()
        }
    }

    /**
     * Returns the notification title and text. Singers A and B become "A、B", since the trailing
     * "、" is trimmed. With showLyric the title is the lyric line and the text is "song - A、B".
     * Otherwise the title is the song name and the text is "A、B".
     */
    private fun getShowContent(
        showLyric: Boolean,
        lyricInfo: LineInfo?
    ): Pair<String, String> {
        val item = mAudioBaseItem?: return Pair("", "")
        val builder = StringBuilder()
        for (singer in item.singers) {
            builder.append(singer.name + "、")
        }
        val signer = if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else ""
        // A null line, or a line with null content, falls back to the no-lyric string resource.
        val lyric = lyricInfo?.content ?: mContext.getString(com.dorbetia.resource.R.string.live2_music_not_lyric)
        val title = if (showLyric) lyric else item.name
        val text = if (showLyric) item.name + " - " + signer else signer
        return Pair(title, text)
    }

    internal suspend fun updateLyric(lyricInfo: LyricInfo) {
        // Each line is shown only if the next line starts after mProgress, and then it waits until
        // that start. With starts 0, 4000 and 9000 and mProgress 5000, the line at 0 is skipped
        // and the line at 4000 shows for 4000 ms. The last line has no successor, so it is shown
        // once the loop reaches it.
        for ((index, info) in lyricInfo.lines.withIndex()) {
            // The delay uses mProgress as it stands when each line is reached, and onMediaSeek can
            // change that value while the loop is suspended. If the job is cancelled during a
            // delay, the loop never finishes, so mLyricInfo is not stored.
            val nextInfo = lyricInfo.lines.getOrNull(index + 1)
            if (nextInfo == null) {
                updateMediameta(true, info)
            } else if (nextInfo.start > mProgress) {
                log { "updateLyric  $info ,mProgress = $mProgress , delay = ${nextInfo.start - mProgress}" }
                updateMediameta(true, info)
                delay(nextInfo.start - mProgress)
            }
        }
        mLyricInfo = lyricInfo
    }

    internal fun updateMediameta(showLyric: Boolean = false, lineInfo: LineInfo? = null) {
        // With no current item there is nothing to describe, so neither the metadata nor the
        // notification changes.
        val item = mAudioBaseItem?: return
        log { "updateMediameta lineInfo = $lineInfo" }
        val showContent = this.getShowContent(showLyric, lineInfo)
        val mediaMetadataCompat = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, showContent.first)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, showContent.second)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, item.duration * 1000L)
            .build()
        mMediaSession.setMetadata(mediaMetadataCompat)
        // The session is marked active on every metadata update, which also re-activates it after
        // release.
        mMediaSession.setActive(true)
        updateNotification(showLyric, lineInfo)
    }

    fun updateNotification(showLyric: Boolean, lineInfo: LineInfo?) {
        val context = mContext
        val item = mAudioBaseItem?: return
        val showContent = this.getShowContent(showLyric, lineInfo)
        // Compact view indices 0, 1 and 2 match the three actions that updateControllerBtn adds in
        // order: previous, play/pause and next.
        builder.setSmallIcon(R.drawable.icon_music_notify_logo)
            .setContentTitle(showContent.first)
            .setContentText(showContent.second)
            .setStyle(
                DecoratedMediaCustomViewStyle()
                    .setMediaSession(mMediaSession.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
            )
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // The notification is posted before the cover loads. The Glide request finishes later and
        // hands the bitmap to the closure.
        updateControllerBtn()
        Glide.with(context)
            .asBitmap()
            .load(item.cover)
            .into(MusicMediaSessionManagerUpdateNotificationClosure(context))
    }

    internal fun startForeground() {
        // From Android 14 (UPSIDE_DOWN_CAKE) on, the foreground start also passes the media
        // playback service type. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.startForeground(
                NOTIFY_ID,
                builder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            service.startForeground(NOTIFY_ID, builder.build())
        }
    }

    /**
     * 标记媒体tab已经初始化
     */
    fun setMediaTabInit() {
        mediaTabInit = true
    }

    fun handleKey(keyCode: Int) {
        // Other key codes are ignored. Each handled key passes the "系统音乐组件" source label with its
        // action.
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                controllerDoEvent.play(SaPlayAction(AudioAction.ClickPlay, "系统音乐组件"))
                log { "handleKey KEYCODE_MEDIA_PLAY" }
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                controllerDoEvent.pause(SaPlayAction(AudioAction.ClickPause, "系统音乐组件"))
                log { "handleKey KEYCODE_MEDIA_PAUSE" }
            }
            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                controllerDoEvent.next(SaPlayAction(AudioAction.ClickNext, "系统音乐组件"), true)
                log { "handleKey KEYCODE_MEDIA_NEXT" }
            }
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                // This is the only key that uses named arguments, and it asks the controller to
                // wrap to the last item and check tag timing.
                controllerDoEvent.previous(
                    autoToLast = true,
                    saAction = SaPlayAction(AudioAction.ClickPrev, "系统音乐组件"),
                    checkTagTiming = true
                )
                log { "handleKey KEYCODE_MEDIA_PREVIOUS" }
            }
        }
    }

    /**
     * Posts the notification built so far under NOTIFY_ID, replacing the one shown.
     */
    @SuppressLint("MissingPermission")
    internal fun notify(context: Context) {
        // Posts the builder as it is, without rebuilding the actions or calling startForeground
        // again.
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, builder.build())
    }

    fun release() {
        // Uses the same NOTIFY_ID as startForeground and notify, so it removes that notification.
        // The session is only deactivated here; init releases it when it is replaced.
        NotificationManagerCompat.from(mContext).cancel(NOTIFY_ID)
        mMediaSession.setActive(false)
        // Playback is paused with an AutoPause action labelled as the system music component being
        // reclaimed.
        controllerDoEvent.pause(SaPlayAction(AudioAction.AutoPause, "系统音乐组件被回收"))
    }

    private const val NOTIFY_CHANNEL_ID = "media_playback_channel"

    private const val NOTIFY_CHANNEL_NAME = "media_playback"

    /**
     * The single notification id shared by startForeground, notify and release.
     */
    private const val NOTIFY_ID = 10001

    private const val TAG = "MusicMediaSession"

    fun log(block: () -> String) {
        // The message lambda is always called, so its string is built even when debug logging is
        // filtered out.
        Log.d(TAG, block())
    }
}
