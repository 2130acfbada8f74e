/*
 * Groups helpers for the social screens; the only state is the install id kept in shared
 * preferences. Both date-label methods follow the same path. The time elapsed since a timestamp is
 * sorted by type into a minute, hour, day, month or year bucket. The count in that unit is then
 * floored, raised to at least 1 and formatted into a string resource.
 */
package com.lorrelix.social.xjfad.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.app.NotificationManagerCompat
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.resource.R
import com.google.gson.Gson
import java.util.regex.Pattern
import kotlin.math.max

object AppUtils {
    /**
     * Matches from the first http or https on a line up to the last gif, jpg, png or jpeg
     * extension on that line, ignoring case; the greedy .+ backtracks only as far as it must.
     */
    private val ImagePattern = Pattern.compile(
        "(http|https)://.+\\.(gif|jpg|png|jpeg)",
        Pattern.CASE_INSENSITIVE
    )

    @JvmStatic
    val gson = Gson()

    @JvmStatic
    @Deprecated(message = "使用[dp2px]")
    fun dip2px(dpValue: Float): Int {
        return dpValue.getDp()
    }

    @JvmStatic
    @Deprecated(message = "使用[dp2px]")
    fun dip2px(dpValue: Int): Int = dip2px(dpValue.toFloat())

    @JvmStatic
    fun openUrlByBrowse(context: Context?, url: String?) {
        // A null context or a null or empty url returns early, which is what keeps url!! below
        // from failing.
        if (context == null || TextUtils.isEmpty(url)) return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url!!)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The activity is started only when something can handle the URL, so an unhandled scheme
        // does nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * 是否连接WiFi
     */
    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        if (context != null) {
            // Any exception raised while querying the connectivity service is logged and reported
            // as not connected.
            return try {
                val mConnectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.state == NetworkInfo.State.CONNECTED
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            return false
        }
    }

    @JvmStatic
    fun checkNotifySetting(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        val result = manager.areNotificationsEnabled()
        L.d("check_notify") { "result:" + result }
        return result
    }

    @JvmStatic
    fun openNotifySetting(context: Context) {
        // If opening the app notification settings screen throws, the catch opens the app's
        // general details screen instead.
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun showAsVertical(window: PopupWindow, view: View) {
        val contentView = window.contentView
        // Zero measure specs are UNSPECIFIED, so the content reports its natural size before it is
        // shown.
        contentView.measure(0, 0)
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        // The popup opens above the anchor only when its top would still be below the status bar.
        // Example: anchor top 800, anchor height 100, popup 300 gives 500, which is above the bar,
        // so the offset of -400 moves the popup from the anchor's bottom at 900 up to 500.
        if (loc[1] - contentView.measuredHeight > StatusBarUtils.getStatusBarHeight(view.context)) {
            window.showAsDropDown(
                view,
                0,
                -(view.height + window.contentView.measuredHeight),
                Gravity.NO_GRAVITY
            )
        } else {
            window.showAsDropDown(view, 0, 0, Gravity.NO_GRAVITY)
        }
    }

    @JvmStatic
    fun findImageUrl(text: String): String? {
        val matcher = ImagePattern.matcher(text)
        // Returns the whole matched URL, or null when the text has no match.
        return if (matcher.find()) matcher.group() else null
    }

    @JvmStatic
    fun getMessageDateLabel(context: Context, time: Long): String {
        // A future timestamp is clamped to zero elapsed time, which falls in bucket 0 and shows as
        // one minute.
        val millis = Math.max(0L, System.currentTimeMillis() - time)
        val type = type(millis)
        return when (type) {
            0 -> context.getString(
                R.string.social_message_date_format_min,
                max(1, millis / (60 * 1000L)).toInt()
            )
            1 -> context.getString(
                R.string.social_message_date_format_hour,
                max(1, millis / (3600 * 1000L)).toInt()
            )
            2 -> context.getString(
                R.string.social_message_date_format_day,
                max(1, millis / (24 * 3600 * 1000L)).toInt()
            )
            // Whole months from 30-day units; 100 days gives 3.
            3 -> context.getString(
                R.string.social_message_date_format_month,
                max(1, millis / (30 * 24 * 3600 * 1000L)).toInt()
            )
            // The year label takes no count.
            4 -> context.getString(R.string.social_message_date_format_year)
            else -> ""
        }
    }

    @JvmStatic
    fun getLastMessageFormatLabel(context: Context, time: Long): String {
        // millis is not clamped here, but a future time still gives bucket 0, and max(1, negative)
        // shows one minute.
        val millis = System.currentTimeMillis() - time
        return when (type(millis)) {
            0 -> context.getString(
                R.string.social_last_msg_date_format_min,
                max(1, millis / (60 * 1000L)).toInt()
            )
            1 -> context.getString(
                R.string.social_last_msg_date_format_hour,
                max(1, millis / (3600 * 1000L)).toInt()
            )
            2 -> context.getString(
                R.string.social_last_msg_date_format_day,
                max(1, millis / (24 * 3600 * 1000L)).toInt()
            )
            3 -> context.getString(
                R.string.social_last_msg_date_format_month,
                max(1, millis / (30 * 24 * 3600 * 1000L)).toInt()
            )
            4 -> context.getString(R.string.social_last_msg_date_format_year)
            else -> ""
        }
    }

    /**
     * Returns 0 under an hour, 1 under a day, 2 under 30 days, 3 under 365*30 days and 4
     * otherwise. Example: 90 minutes is 5,400,000 ms, which is 1, shown as 1 hour. 400 days is 3
     * and shows 13 months. The arithmetic stays in Long because sec is Long.
     */
    @JvmStatic
    fun type(diff: Long): Int {
        val sec = 1000L
        val min = 60
        val hour = 60
        val day = 24
        val month = 30
        val year = 365
        return when {
            diff < sec * min * hour -> 0
            diff < sec * min * hour * day -> 1
            diff < sec * min * hour * day * month -> 2
            diff < sec * min * hour * day * year * 30 -> 3
            else -> 4
        }
    }


    /**
     * An id made on the first call after the app is installed and kept in its preferences, so a
     * reinstall makes a new one.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class)
    fun getLocalUUID(): String {
        val prefs = com.lorrelix.social.xjfad.base.GlobalApp.getSApp()
            .getSharedPreferences("social_local_uuid", Context.MODE_PRIVATE)
        // A stored id is returned directly, so only a call that finds none writes one.
        prefs.getString("app_life_uuid", null)?.let { return it }
        val uuid = java.util.UUID.randomUUID().toString()
        // commit writes synchronously; if it reports failure, the new id is not returned, so a
        // caller never holds an id that was not saved.
        if (!prefs.edit().putString("app_life_uuid", uuid).commit()) {
            throw IllegalAccessException("app life uuid not stored")
        }
        return uuid
    }
}
