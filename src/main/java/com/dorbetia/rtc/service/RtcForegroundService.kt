package com.dorbetia.rtc.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dorbetia.library.log.L
import kotlin.concurrent.thread

/**
 * Keeps the process in the foreground while the user is in an RTC room, with an ongoing
 * notification showing the room's title and cover. Tapping it brings the app back.
 */
class RtcForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = intent?.getStringExtra(KEY_TITLE) ?: "-"
        val cover = intent?.getStringExtra(KEY_COVER).orEmpty()
        startForeground(NOTIFICATION_ID, buildNotification(title, null))
        if (cover.isNotEmpty()) {
            loadCover(title, cover)
        }
        return START_NOT_STICKY
    }

    private fun loadCover(title: String, cover: String) {
        val appContext = applicationContext
        thread(name = TAG) {
            val bitmap = try {
                Glide.with(appContext).asBitmap().load(cover).submit(COVER_SIZE, COVER_SIZE).get()
            } catch (e: Exception) {
                L.w(TAG, e) { "load cover fail: $cover" }
                null
            }
            if (bitmap != null && running) {
                val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(NOTIFICATION_ID, buildNotification(title, bitmap))
            }
        }
    }

    private fun buildNotification(title: String, cover: Bitmap?): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        val contentIntent = launchIntent?.let {
            PendingIntent.getActivity(
                this, 0, it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(applicationInfo.loadLabel(packageManager))
            .setLargeIcon(cover)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onDestroy() {
        running = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "RtcForegroundService"
        private const val KEY_TITLE = "key_title"
        private const val KEY_COVER = "key_cover"
        private const val CHANNEL_ID = "rtc_foreground"
        private const val CHANNEL_NAME = "Live"
        private const val NOTIFICATION_ID = 10086
        private const val COVER_SIZE = 128

        @Volatile
        private var running = false

        fun start(context: Context, title: String, cover: String) {
            val intent = Intent(context, RtcForegroundService::class.java)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_COVER, cover)
            try {
                ContextCompat.startForegroundService(context, intent)
            } catch (e: Exception) {
                // Starting from the background is refused on newer systems.
                L.w(TAG, e) { "start fail" }
            }
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, RtcForegroundService::class.java))
        }
    }
}
