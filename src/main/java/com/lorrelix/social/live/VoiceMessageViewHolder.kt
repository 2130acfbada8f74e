/*
 * Binds a voice message into a chat bubble and drives playback through the VoicePlayer owned by
 * IMChatActivity. A tap starts, stops or switches playback, records analytics, and deletes safe
 * messages once played. Each holder watches the player's status LiveData while its view is
 * attached. It redraws its countdown and progress only when the status refers to its own message.
 * Separately, one observer per player turns status changes into ImVoicePlayEvent values and emits
 * them on a shared flow, skipping repeats.
 */
package com.lorrelix.social.live

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.social.event.ImVoicePlayEvent
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.IMVoiceMessage
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.manager.VoicePlayer
import com.lorrelix.social.xjfad.ui.chat.ChatTools
import com.lorrelix.social.xjfad.utils.AppUtils

import java.util.Locale
import java.util.WeakHashMap

class VoiceMessageViewHolder(activity: FragmentActivity, itemView: View) : BaseMessageViewHolder(activity, itemView) {
    companion object {
        private const val TAG = "VoiceMessageViewHolder"

        /**
         * Weak keys let a player leave the map once nothing else holds it; the Boolean only marks
         * that an event observer is registered.
         */
        private val sEmittingPlayers = WeakHashMap<VoicePlayer, Boolean>()

        // One event observer per shared player, so each status change is emitted once.
        private fun observeEvents(activity: FragmentActivity, player: VoicePlayer) {
            // put returns the previous value, so a non-null result means another holder already
            // registered this player and nothing more is done.
            if (sEmittingPlayers.put(player, true) != null) return
            // Seeded with the current status so the first callback, which LiveData delivers with
            // the existing value, does not emit it again.
            var lastEvent: ImVoicePlayEvent? = player.status.value?.toEvent()
            player.status.observe(activity) { status: VoicePlayer.Status ->
                val event = status.toEvent()
                // Events go out only when the status changes.
                if (lastEvent != event) {
                    L.d(TAG, "mVoicePlayer.status.observe: event: $lastEvent -> $event")
                    // emit is a suspending call and the observer callback is not, so emission is
                    // launched on AppScope.
                    AppScope.launch {
                        ImVoicePlayEvent.flow.emit(event)
                    }
                }
                lastEvent = event
            }
        }
    }

    private var message: IMMessage? = null
    private val mDuration: TextView
    private val mSafeIcon: ImageView
    private val mProgress: View
    private var mVoiceUri: Uri? = null
    private var mTotalDuration: Int = 0
    private var mUserUid = ""
    private val mVoicePlayer: VoicePlayer
    // Each holder redraws for any message's status while its view is attached.
    private val mStatusObserver = Observer<VoicePlayer.Status> { status -> updateStatus(status) }

    init {
        itemView.findViewById<View>(R.id.stub_voice)
                .toVisible()
        val stub = itemView.findViewById<View>(R.id.stub_voice)
        mDuration = stub.findViewById(R.id.duration)
        mSafeIcon = stub.findViewById(R.id.safe_icon)
        mProgress = stub.findViewById(R.id.space)
        stub.setOnClickListener {
            // Clicks do nothing until setup has set a voice URI, and only proceed when ChatTools
            // grants the voice device for playback.
            if (mVoiceUri != null && ChatTools.requestVoiceDevice(ChatTools.VoiceScene.PLAY_VOICE)) {
                playVoice()
                LiveSensorsManager.get().readVoiceMessage(mUserUid, mTotalDuration)
                message?.let {
                    if (IMMsgType.isSafeMessage(it)) {
                        LiveSensorsManager.get().privateModeVoiceClick(mUserUid)
                        IM.get().deleteSafeMessage(it)
                    } else {
                        LiveSensorsManager.get().normalModeVoiceClick(mUserUid)
                    }
                }
            }
        }
        // The cast requires the host to be IMChatActivity; every holder in that activity shares
        // its single player.
        mVoicePlayer = (activity as IMChatActivity).voicePlayer
        observeEvents(activity, mVoicePlayer)
        // Registering on attach and removing on detach keeps detached, recycled holders from
        // redrawing and avoids stacking duplicate observers.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                mVoicePlayer.status.observe(activity, mStatusObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                mVoicePlayer.status.removeObserver(mStatusObserver)
            }
        })
    }

    override fun setup(message: IMMessage, account: ImAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        this.message = message
        mUserUid = user.uid
        val type = IMMsgType.getType(message)
        if (IMMsgType.isVoice(type)) {
            val voiceMessage = message as IMVoiceMessage
            mVoiceUri = voiceMessage.voiceUri()
            mTotalDuration = voiceMessage.getDuration()
            // Width grows with duration: a 10-second clip gives 40 + 15 = 55 dp, converted to
            // pixels.
            mProgress.layoutParams.width = AppUtils.dip2px((40 + 1.5f * mTotalDuration).toFloat())
            mProgress.requestLayout()
            mSafeIcon.visibility = if (IMMsgType.isSafeMessage(message)) View.VISIBLE else View.GONE
            // Applies the current status right away so a rebound holder shows playback already in
            // progress for its message.
            updateStatus(mVoicePlayer.status.value)
        }
    }

    private fun playVoice() {
        val playData = VoicePlayer.Voice(mVoiceUri.toString(), message)
        val status: VoicePlayer.Status? = mVoicePlayer.status.value
        when (status) {
            // An idle, paused or failed player starts this message.
            VoicePlayer.Status.DEFAULT, is VoicePlayer.Status.PAUSE, is VoicePlayer.Status.FAIL -> {
                mVoicePlayer.play(mActivity, playData)
            }
            is VoicePlayer.Status.PLAYING -> {
                // Tapping the message that is playing stops it; tapping a different one stops the
                // current playback and starts this one.
                if (status.data.data == message) {
                    mVoicePlayer.stop()
                } else {
                    mVoicePlayer.stop()
                    mVoicePlayer.play(mActivity, playData)
                }
            }
            else -> {
                // still parsing or no status yet: ignore the click
            }
        }
    }

    private fun updateStatus(status: VoicePlayer.Status?) {
        when {
            // Each branch checks that the status carries this holder's message; statuses for other
            // messages fall through to else, which shows the full duration.
            status is VoicePlayer.Status.FAIL && status.data.data == message -> {
                mProgress.toInvisible()
                mVoicePlayer.reset()
                updateCountdown(mTotalDuration)
                Toasty.showLong(com.dorbetia.resource.R.string.social_play_voice_failed)
            }
            status is VoicePlayer.Status.PARSING && status.data.data == message -> {
                mProgress.toVisible()
                updateCountdown(mTotalDuration)
            }
            status is VoicePlayer.Status.PLAYING && status.data.data == message -> {
                // For example, total 12000 and current 4500 give 7500 / 1000 = 7 after integer
                // division.
                updateCountdown((status.total - status.current) / 1000)
                mProgress.toInvisible()
            }
            else -> {
                updateCountdown(mTotalDuration)
                mProgress.toInvisible()
            }
        }
    }

    private fun updateCountdown(second: Int) {
        // Locale.ENGLISH keeps the digits ASCII; 7 renders as 7 followed by a double quote.
        mDuration.text = String.format(Locale.ENGLISH, "%d\"", second)
    }

    override fun deleteReceiveSafeMessage(msg: IMMessage?) {

    }

}

/**
 * Maps each player status to the event of the same kind, carrying the error code and message only
 * for FAIL.
 */
private fun VoicePlayer.Status.toEvent(): ImVoicePlayEvent {
    return when (this) {
        is VoicePlayer.Status.DEFAULT -> ImVoicePlayEvent.DEFAULT
        is VoicePlayer.Status.PARSING -> ImVoicePlayEvent.PARSING
        is VoicePlayer.Status.PLAYING -> ImVoicePlayEvent.PLAY
        is VoicePlayer.Status.PAUSE -> ImVoicePlayEvent.PAUSE
        is VoicePlayer.Status.FAIL -> ImVoicePlayEvent.FAIL(
                this.errCode,
                this.errMsg
        )
    }
}
