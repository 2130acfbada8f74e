/*
 * A full-screen tip dialog built only from the arguments that show() packs: title, content text,
 * an optional end time in seconds and a deeplink for the confirm button. When an end time is
 * given, every "{time}" in the content is replaced with the remaining time. OfficialTimer
 * refreshes it under a fixed key, and the dialog dismisses itself when the countdown finishes. The
 * timer must be stopped in onDestroyView so that no tick writes to a view that is gone.
 */
package com.dorbetia.live.push.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.push.databinding.DialogFilmLiveEndTipBinding
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.router.RouterHolder
import java.util.Locale

class LivePushSocketDialog : FullScreenDialogFragment() {

    private val viewBinding: DialogFilmLiveEndTipBinding by FragmentViewBindingDelegate(this) {
        DialogFilmLiveEndTipBinding.inflate(layoutInflater)
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding? {
        return viewBinding
    }

    /**
     * Keeps the raw template so each tick substitutes into the original text rather than into an
     * already-replaced string.
     */
    private var content: String = ""

    override fun initView() {
        val title = arguments?.getString(KEY_TITLE, "") ?: ""
        content = arguments?.getString(KEY_CONTENT, "") ?: ""
        val time = arguments?.getLong(KEY_TIME, 0L) ?: 0L
        viewBinding.tvTitle.text = title
        // The time is treated as an end point in seconds. For example, an end of 1000 s with a
        // current timestamp of 940000 ms gives 60000 ms, which shows as "01:00".
        if (time > 0L) {
            // time 秒
            var duration = time * 1000 - TimestampUtils.getTimestamp()
            // An end time already in the past is clamped to zero, so the text shows "00:00" and no
            // timer starts. The dialog then stays until the user closes it.
            if (duration < 0L) {
                duration = 0
            }
            updateContent(duration)
            if (duration > 0) {
                OfficialTimer.startCountDown(TIMER_KEY, duration, timeListener)
            }
        } else {
            // Without a time the content is shown as given, and any "{time}" is left untouched.
            viewBinding.tvContent.text = content
        }
    }

    private fun updateContent(time: Long) {
        // Integer division truncates, so 59999 ms displays as "00:59".
        val timeStr = convertTime(time / 1000) // millis -> seconds
        viewBinding.tvContent.text = content.replace("{time}", timeStr)
    }

    override fun bindListener() {
        // Tapping the dim background dismisses the dialog.
        viewBinding.root.setAntiShakeListener {
            dismissAllowingStateLoss()
        }

        // This empty listener consumes taps inside the card so they do not reach the root's
        // dismiss handler.
        viewBinding.content.setAntiShakeListener {
            //防误触
        }
        viewBinding.tvYes.setAntiShakeListener {
            // With an empty deeplink, the confirm button only dismisses the dialog.
            val deeplink = arguments?.getString(KEY_OK_DEEPLINK, "") ?: ""
            if (deeplink.isNotEmpty()) {
                RouterHolder.routeAction(deeplink)
            }
            dismissAllowingStateLoss()
        }
        viewBinding.tvNo.setAntiShakeListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Every tick rewrites the content from the template. The key argument is not checked because
     * only TIMER_KEY is started here.
     */
    private val timeListener = object : OfficialTimer.Listener {
        override fun onTick(key: Int, millisUntilFinished: Long) {
            updateContent(millisUntilFinished)
        }

        override fun onFinish(key: Int) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OfficialTimer.stopCountDown(TIMER_KEY)
    }

    private fun convertTime(duration: Long, forceHour: Boolean = false): String {
        // Example: 3725 s gives 1 h, 2 min and 5 s, so "01:02:05". 125 s gives "02:05". forceHour
        // keeps the hour field even when it is zero.
        val hour = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 60
        return if(hour <= 0 && !forceHour){
            String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minutes, seconds)
        }
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_CONTENT = "key_content"
        private const val KEY_TIME = "key_time"
        private const val KEY_OK_DEEPLINK = "key_ok_deep_link"
        private const val TAG = "LivePushSocketDialog"
        /**
         * Identifies this countdown in OfficialTimer for both starting and stopping it.
         */
        private const val TIMER_KEY = 40

        fun show(
            fm: FragmentManager,
            title: String,
            content: String,
            time: Long = 0L, //秒
            okDeeplink: String = ""
        ) {
            val dialog = LivePushSocketDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_CONTENT, content)
            bundle.putLong(KEY_TIME, time)
            bundle.putString(KEY_OK_DEEPLINK, okDeeplink)
            dialog.arguments = bundle
            dialog.showAllowingStateLoss(fm, TAG)
        }
    }

}
