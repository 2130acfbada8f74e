/*
 * A demo base activity that drives a TexturePlayerView through buttons in an included layout and
 * shows the player's state as text. Subclasses supply the view and the binding. bind() wires the
 * buttons and attaches one shared listener, and setInfo() picks a stream and hands it to the view.
 * Player callbacks, button actions and taps on the view all end in changeInfo(), so the text is
 * refreshed after each state change.
 */
package com.dorbetia.zego.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.player.api.databinding.IncludePlayerDemoBinding
import com.dorbetia.player.api.ui.IPlayerDemoAcivity
import com.dorbetia.player.api.widget.TexturePlayerView

abstract class ZegoPlayerDemoBaseAcivity: AppCompatBaseActivity(), IPlayerDemoAcivity {

    abstract val zegoPlayView: TexturePlayerView
    abstract val include: IncludePlayerDemoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Writes the same info string to the log and to the text view, with a "Zego" first line.
     */
    protected fun changeInfo() {
        LogManager.d(TAG) {"changeInfo: ${info(zegoPlayView)}"}
        include.textView.text = "Zego\n${info(zegoPlayView)}"
    }

    /**
     * Subclasses need to call this after zegoPlayView and include can be read, because it touches
     * both right away.
     */
    protected open fun bind() {
        include.btnReloadSource.setOnClickListener {
            zegoPlayView.reloadSource()
            changeInfo()
        }
        include.btnRelease.setOnClickListener {
            // The release reason names the binding class and the button, so log lines show where
            // the release came from.
            zegoPlayView.release("${include.javaClass.simpleName} - btnRelease.onClick")
            changeInfo()
        }
        include.btnSetMute.setOnClickListener {
            // Matching is on the clicked item's text, so the first item unmutes and the second
            // mutes; any other text does nothing.
            MaterialDialog.Builder(it.context)
                .items("正常","静音")
                .itemsCallback { dialog, itemView, position, text ->
                    when {
                        text == "静音" -> zegoPlayView.setMute(true)
                        text == "正常" -> zegoPlayView.setMute(false)
                    }
                }.show()
        }
        include.btnChangeVisible.setOnClickListener {
            // This only flips visibility and leaves playback as it is.
            zegoPlayView.isVisible = !zegoPlayView.isVisible
        }

        zegoPlayView.setOnClickListener {
            changeInfo()
        }

        zegoPlayView.playerListener = listener
    }


    /**
     * One listener object is kept per activity, so binding again reuses the same instance.
     */
    private val listener = object : PlayListener {
        // This shadows the activity TAG, so every callback logs under the outer tag with
        // "_listener" added.
        private val TAG = this@ZegoPlayerDemoBaseAcivity.TAG + "_listener"
        override fun idle() {
            LogManager.d(TAG) {"idle: isReady=${zegoPlayView.isReady()}"}
            changeInfo()
        }

        override fun ready() {
            LogManager.d(TAG) {"ready: isReady=${zegoPlayView.isReady()}"}
            changeInfo()
        }

        override fun end() {
            LogManager.d(TAG) {"end: isReady=${zegoPlayView.isReady()}"}
            changeInfo()
        }

        override fun error(errorMessage: String, e: Throwable?) {
            LogManager.d(TAG) {"error: errorMessage=$errorMessage, e=$e, isReady=${zegoPlayView.isReady()}"}
            changeInfo()
        }

        override fun buffering(isBuffering: Boolean) {
            LogManager.d(TAG) {"buffering: isBuffering=$isBuffering, isReady=${zegoPlayView.isReady()}"}
            // The loading view follows the buffering flag only; no other callback hides it.
            include.viewLoading.visibility = if (isBuffering) View.VISIBLE else View.GONE
            changeInfo()
        }

        override fun bufferCountChanged(bufferCount: Long) {
            LogManager.d(TAG) {"onBufferCountChanged: bufferCount=$bufferCount"}
        }

        override fun onAudioVolumeChanged(volume: Int) {}
    }

    // Plays the highest-level pull setting of the main stream or of the calling stream
    protected fun setInfo(roomDetail: RoomDetail, isMain: Boolean = true, reload: Boolean = true) {

        if (isMain) {
            // Picks the pull setting with the highest level; an empty pullSettings gives null
            // here, so the method shows a toast and returns.
            val pullSetting = roomDetail.pullSettings.maxByOrNull { it.level }
            if (pullSetting == null) {
                toast("没有pullSetting")
                return
            }
            zegoPlayView.setPlayInfo(PlayInfo(
                url = pullSetting.pullUrl,
                streamID = roomDetail.zegoSid,
                liveId = "",
                level = pullSetting.level,
                from = TAG
            ))
        } else {
            // A null list or an empty list both leave pullSetting null.
            val pullSetting = roomDetail.callingPullSettings?.maxByOrNull { it.level }
            if (pullSetting == null) {
                toast("没有连麦pullSetting")
                return
            }
            // An empty callZegoId falls back to an ID built from the view's hash code, for example
            // "hash_12345".
            val streamId = roomDetail.callZegoId.ifEmpty { "hash_${zegoPlayView.hashCode()}" }
            zegoPlayView.setPlayInfo(PlayInfo(
                url = pullSetting.pullUrl,
                streamID = streamId,
                liveId = "",
                level = pullSetting.level,
                from = TAG
            ))
        }

        // With reload set to false the new PlayInfo is only stored, and the caller must call
        // reloadSource() later for it to play.
        if (reload) {
            zegoPlayView.reloadSource()
        }

        changeInfo()
    }
}
