/*
 * Binds a voice message to a row that shows a countdown of its length, a bar sized by its duration
 * and a safe-mode icon. Playback goes through the single VoicePlayer held by WeiboChatActivity. A
 * tap calls playVoice, which starts, switches or stops playback depending on the player's current
 * status. updateStatus compares the message inside each status with this row's message, so only
 * the matching row shows the loading view or a running countdown, while every other row shows its
 * full duration. setup stores the message, URI, duration and user uid that the click and status
 * paths read later.
 */
package com.lorrelix.social.weibo

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.dorbetia.live.base.utils.toastLong
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.IMVoiceMessage
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.LiveSensorsManager
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.manager.VoicePlayer
import com.lorrelix.social.xjfad.ui.chat.ChatTools
import com.lorrelix.social.xjfad.utils.AppUtils
import java.util.Locale

class VoiceMessageViewHolder(
    activity: FragmentActivity,
    itemView: View
) : WeiboBaseMessageViewHolder(activity, itemView) {
    private val mDuration: TextView

    private val mProgress: View
    private val mSafeIcon: ImageView
    private val mVoicePlayer: VoicePlayer
    /**
     * Kept as a single instance so removeObserver detaches exactly the observer that was added on
     * attach.
     */
    private val mStatusObserver = Observer<VoicePlayer.Status> { updateStatus(it) }
    private var message: IMMessage? = null
    /**
     * Duration read from the message and shown directly as the seconds figure in the countdown.
     */
    private var mTotalDuration: Int = 0

    private var mVoiceUri: Uri? = null
    private var mUserUid: String = ""

    init {
        itemView.findViewById<View>(R.id.stub_voice).show()
        itemView.findViewById<View>(R.id.stub_voice).apply {
            mDuration = findViewById(R.id.duration)
            mSafeIcon = findViewById(R.id.safe_icon)
            mProgress = findViewById(R.id.space)
            // The listener covers the whole voice area and reads the fields stored by the latest
            // setup call.
            setOnClickListener {
                //申请语音权限并且设置模式
                if (mVoiceUri != null && ChatTools.requestVoiceDevice(ChatTools.VoiceScene.PLAY_VOICE)) {
                    // Playback starts only when a URI was bound and ChatTools grants the voice
                    // device. Otherwise only the tap is tracked.
                    playVoice()
                    LiveSensorsManager.get().readVoiceMessage(mUserUid, mTotalDuration)
                    message?.run {
                        if (IMMsgType.isSafeMessage(this)) {
                            LiveSensorsManager.get().privateModeVoiceClick(mUserUid)
                            // Safe messages are deleted right after playback is requested. That is
                            // why deleteReceiveSafeMessage below does nothing for this holder.
                            IM.get().deleteSafeMessage(this)
                        } else {
                            LiveSensorsManager.get().normalModeVoiceClick(mUserUid)
                        }
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        activity.apply {
            // The cast throws ClassCastException unless the holder is created inside
            // WeiboChatActivity.
            mVoicePlayer = (this as WeiboChatActivity).voicePlayer
            // Each holder observes while its view is attached, so every shown row sees every
            // status change and checks if it is about its own message.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The activity is the lifecycle owner, so observation also ends when the
                    // activity is destroyed.
                    mVoicePlayer.status.observe(this@apply, mStatusObserver)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    mVoicePlayer.status.removeObserver(mStatusObserver)
                }
            })
        }
    }

    override fun setup(message: IMMessage, account: WeiboAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        this.message = message
        mUserUid = user.uid
        val type = IMMsgType.getType(message)
        if (IMMsgType.isVoice(type)) {
            message as IMVoiceMessage
            mVoiceUri = message.voiceUri()
            mTotalDuration = message.getDuration()

            // The bar grows by 1.5dp per second on top of a 40dp base. For example, 10 seconds
            // gives 55dp.
            mProgress.layoutParams.width = AppUtils.dip2px(40 + mTotalDuration * 1.5f)
            mProgress.requestLayout()

            mSafeIcon.showGone(IMMsgType.isSafeMessage(message))
            // Applies the player's current status at once, so a reused row reflects any playback
            // in progress without waiting for the next change.
            updateStatus(mVoicePlayer.status.value)
        }
    }

    /**
     * Empty override. Voice holders delete safe messages from the click handler instead.
     */
    override fun deleteReceiveSafeMessage(msg: IMMessage?) {
    }

    private fun playVoice() {
        // The message wrapped here is what later statuses carry in data.data, and updateStatus
        // compares that value against each row's message.
        val voice = VoicePlayer.Voice(mVoiceUri.toString(), this.message)
        when (val status = mVoicePlayer.status.value) {
            VoicePlayer.Status.DEFAULT,
            is VoicePlayer.Status.PAUSE,
            is VoicePlayer.Status.FAIL -> {
                mVoicePlayer.play(mActivity, voice)
            }
            is VoicePlayer.Status.PLAYING -> {
                // Tapping the row that is playing stops it. Tapping another row stops the current
                // voice and starts this one.
                if (status.data.data == message) {
                    mVoicePlayer.stop()
                } else {
                    mVoicePlayer.stop()
                    mVoicePlayer.play(mActivity, voice)
                }
            }
            // Still preparing, or no status yet: the tap is ignored.
            is VoicePlayer.Status.PARSING, null -> Unit
        }
    }

    private fun updateStatus(status: VoicePlayer.Status?) {
        when (status) {
            is VoicePlayer.Status.FAIL -> {
                // Only the row whose message failed resets the player and shows the toast. Other
                // rows just restore their normal display.
                if (status.data.data == message) {
                    mProgress.hide()
                    mVoicePlayer.reset()
                    updateCountdown(mTotalDuration)
                    toastLong(R.string.social_play_voice_failed)
                } else {
                    updateCountdown(mTotalDuration)
                    mProgress.hide()
                }
            }
            is VoicePlayer.Status.PARSING -> {
                // Only the matching row shows the loading view while the player prepares.
                if (status.data.data == message) {
                    mProgress.show()
                    updateCountdown(mTotalDuration)
                } else {
                    updateCountdown(mTotalDuration)
                    mProgress.hide()
                }
            }
            is VoicePlayer.Status.PLAYING -> {
                if (status.data.data == message) {
                    // Remaining time in whole seconds. For example, total 12000 and current 4500
                    // give 7500 / 1000 = 7.
                    updateCountdown((status.total - status.current) / 1000)
                    mProgress.hide()
                } else {
                    updateCountdown(mTotalDuration)
                    mProgress.hide()
                }
            }
            else -> {
                // DEFAULT, PAUSE and null all land here and show the full duration with the
                // loading view hidden.
                updateCountdown(mTotalDuration)
                mProgress.hide()
            }
        }
    }

    private fun updateCountdown(second: Int) {
        // Shows the number followed by a double-quote mark, for example 7 becomes 7", formatted
        // with the English locale.
        mDuration.text =
            String.format(
                Locale.ENGLISH, "%d\"", second
            )
    }
}
