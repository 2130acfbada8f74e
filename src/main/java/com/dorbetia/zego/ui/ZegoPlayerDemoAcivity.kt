/*
 * Demo screen that joins a live room and plays one of its pull streams in a player view, with
 * buttons to reload, release, mute, hide and switch streams. onCreate logs into the room under
 * roomId plus a per-instance hash. It then fetches the room detail on an IO coroutine and posts it
 * to roomLiveData, whose observer calls setInfo to load the main stream. Player callbacks and
 * button taps all end in changeInfo, which refreshes the status text. onDestroy logs out with the
 * same roomId and hash.
 */
package com.dorbetia.zego.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.sawa.base.extension.launchIO
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.status.bean.room.LivePullSettingItem
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.player.api.IPlayer
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.player.api.ui.IPlayerDemoAcivity
import com.dorbetia.zego.api.LiveDemoApi
import com.dorbetia.zego.player.databinding.ActivityZegoPlayerDemoBinding
import com.dorbetia.zego.widget.player.ZegoPlayerView

/**
 * 即构直播拉流 demo
 */
class ZegoPlayerDemoAcivity : AppCompatBaseActivity(), IPlayerDemoAcivity {

    private val binding: ActivityZegoPlayerDemoBinding by lazy {
        ActivityZegoPlayerDemoBinding.inflate(layoutInflater)
    }

    /**
     * Read from the launching intent on every access; 0 when the extra is absent.
     */
    private val roomId: Int get() = intent.getIntExtra("room_id", 0)
    /**
     * Null until the join request has posted a result.
     */
    private val roomDetail: RoomDetail? get() = roomLiveData.value
    private val zegoPlayView: ZegoPlayerView get() = binding.zegoPlayView
    /**
     * Fixed at construction, so loginRoom and logoutRoom receive the same value.
     */
    private val roomHash: String = hashCode().toString()
    private val api = ZvodRetrofit().proxy(LiveDemoApi::class.java)
    private val roomLiveData = MutableLiveData<RoomDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        zegoPlayView.name = "ZegoPlayerDemo"
        // The callback reloads the source whatever stateCode it receives.
        LivePushHolder.loginRoom(roomId, roomHash, false, object : PushHelper.LoginCallback {
            override fun onLoginCallback(stateCode: Int) {
                LogManager.d(TAG) { "onLoginCallback: stateCode=$stateCode" }
                zegoPlayView.reloadSource()
            }
        })
        initViews()
        bind()
        observe()
        // postValue delivers the result to the main thread, where the observer set up in observe()
        // calls setInfo.
        lifecycleScope.launchIO {
            val roomDetail = api.join(roomId)
            roomLiveData.postValue(roomDetail)
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy with the same roomId and roomHash passed to loginRoom.
        LivePushHolder.logoutRoom(roomId, roomHash, "onDestroy")
        super.onDestroy()
    }

    private fun initViews() = binding.include

    private fun bind() = binding.include.apply {
        btnReloadSource.setOnClickListener {
            zegoPlayView.reloadSource()
            changeInfo()
        }
        btnRelease.setOnClickListener {
            // Inside apply, this is the include binding, so the reason string carries that
            // binding's class name.
            zegoPlayView.release("${this::class.java.simpleName} - btnRelease.onClick")
            changeInfo()
        }
        btnSetMute.setOnClickListener {
            // The callback matches on item text, so the labels given to items must stay identical
            // to the when branches.
            MaterialDialog.Builder(it.context)
                .items("正常", "静音")
                .itemsCallback { dialog: MaterialDialog, itemView: View?, which: Int, text: CharSequence ->
                    when (text) {
                        "静音" -> {
                            zegoPlayView.setMute(true)
                        }
                        "正常" -> {
                            zegoPlayView.setMute(false)
                        }
                    }
                }.show()
        }
        btnChangeVisible.setOnClickListener {
            zegoPlayView.visibility = if (zegoPlayView.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        btnChangeFlv.setOnClickListener {
            // Taps are ignored until the room detail has arrived.
            val roomDetail = roomDetail ?: return@setOnClickListener
            // The highest-level main URL is the toggle key: with levels 1 and 3, the level-3 URL
            // is compared. If it is playing, the button switches to the calling stream, otherwise
            // back to main. The !! throws when pullSettings is empty.
            val flv = roomDetail.pullSettings.maxByOrNull { item -> item.level }!!.pullUrl
            if (zegoPlayView.info?.flvUrl == flv) {
                setInfo(roomDetail, isMain = false)
            } else {
                setInfo(roomDetail, isMain = true)
            }
        }
        zegoPlayView.setOnClickListener {
            changeInfo()
        }
        zegoPlayView.playerListener = listener
    }

    private fun observe() {
        roomLiveData.observe(this, DefaultObserver { roomDetail ->
            setInfo(roomDetail)
        })
    }

    /**
     * Picks the pull setting with the highest level, builds PlayInfo from it, optionally reloads,
     * then refreshes the text.
     */
    private fun setInfo(roomDetail: RoomDetail, isMain: Boolean = true, reload: Boolean = true) {
        val pullSetting: LivePullSettingItem?
        if (isMain) {
            pullSetting = roomDetail.pullSettings.maxByOrNull { item -> item.level }
            // The main stream uses zegoSid as its stream id; the !! throws if pullSettings is
            // empty.
            zegoPlayView.setPlayInfo(PlayInfo(pullSetting!!.pullUrl, roomDetail.zegoSid, "", pullSetting.level, TAG))
        } else {
            pullSetting = roomDetail.callingPullSettings?.maxByOrNull { item -> item.level }
            // A null or empty callingPullSettings gives null here, so the current play info is
            // left unchanged.
            if (pullSetting == null) {
                toast("没有连麦pullSetting")
                return
            }
            // Falls back when callZegoId is null or empty, giving an id such as "hash_12345" built
            // from the view's hashCode.
            val streamId = roomDetail.callZegoId.takeIf {
                it.isNullOrEmpty().not()
            } ?: "hash_${zegoPlayView.hashCode()}"
            zegoPlayView.setPlayInfo(PlayInfo(pullSetting.pullUrl, streamId, "", pullSetting.level, TAG))
        }
        if (reload) {
            zegoPlayView.reloadSource()
        }
        changeInfo()
    }

    private fun changeInfo() = binding.include.apply {
        // The cast selects IPlayer.info(), which is both logged and shown in the text view.
        LogManager.d(TAG) { "changeInfo: ${(zegoPlayView as IPlayer).info()}" }
        textView.text = "Zego\n${(zegoPlayView as IPlayer).info()}"
    }

    /**
     * Each state callback logs isReady and refreshes the text. buffering also shows or hides the
     * loading view, bufferCountChanged only logs, and volume changes are ignored.
     */
    private val listener = object : PlayListener {
        // Prefixed with the activity's TAG so listener logs can be told apart.
        private val TAG = "${this@ZegoPlayerDemoAcivity.TAG}_listener"
        override fun idle() {
            LogManager.d(TAG) { "idle: isReady=${zegoPlayView.isReady()}" }
            changeInfo()
        }

        override fun ready() {
            LogManager.d(TAG) { "ready: isReady=${zegoPlayView.isReady()}" }
            changeInfo()
        }

        override fun end() {
            LogManager.d(TAG) { "end: isReady=${zegoPlayView.isReady()}" }
            changeInfo()
        }

        override fun error(errorMessage: String, e: Throwable?) {
            LogManager.d(TAG) { "error: errorMessage=$errorMessage, e=$e, isReady=${zegoPlayView.isReady()}" }
            changeInfo()
        }

        override fun buffering(isBuffering: Boolean) {
            LogManager.d(TAG) { "buffering: isBuffering=$isBuffering, isReady=${zegoPlayView.isReady()}" }
            binding.include.viewLoading.isVisible = isBuffering
            changeInfo()
        }

        override fun bufferCountChanged(bufferCount: Long) {
            LogManager.d(TAG) { "onBufferCountChanged: bufferCount=$bufferCount" }
        }

        override fun onAudioVolumeChanged(volume: Int) {
        }
    }
}
