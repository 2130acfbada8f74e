/*
 * A test screen for NewExoPlayerView. onCreate joins a room through LiveDemoApi on an IO coroutine
 * and posts the RoomDetail into LiveData. The observer then hands the highest-level pull setting
 * to the player and reloads it. Buttons drive reload, release, clear, mute, visibility and stream
 * switching on the player. Every player callback and most button actions refresh a debug text view
 * from exoPlayView.info().
 */
package com.dorbetia.live.activity

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.library.log.L
import com.dorbetia.live.api.LiveDemoApi
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.ActivityExoPlayerDemoBinding
import com.dorbetia.live.widget.exoplayer.NewExoPlayerView
import com.dorbetia.network.Network
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.player.api.ui.IPlayerDemoAcivity
import com.dorbetia.sawa.base.extension.launchIO

class ExoPlayerDemoAcivity : AppCompatBaseActivity(), IPlayerDemoAcivity {

    private val binding by lazy {
        ActivityExoPlayerDemoBinding.inflate(layoutInflater)
    }
    private val api = Network.proxy(LiveDemoApi::class.java)
    private val roomLiveData: MutableLiveData<RoomDetail> = MutableLiveData()
    /**
     * Each playback state callback logs the player's readiness and then redraws the debug text.
     * The buffer count and volume callbacks do nothing.
     */
    private val listener = object : PlayListener {

        // Adds a suffix to the activity's tag, so callback logs can be told apart from the
        // activity's own logs.
        private val TAG = this@ExoPlayerDemoAcivity.TAG + "_listener"
        override fun idle() {
            L.d(TAG) { "idle: isReady=${exoPlayView.isReady()}" }
            changeInfo()
        }

        override fun ready() {
            L.d(TAG) { "ready: isReady=${exoPlayView.isReady()}" }
            changeInfo()
        }

        override fun end() {
            L.d(TAG) { "end: isReady=${exoPlayView.isReady()}" }
            changeInfo()
        }

        override fun error(errorMessage: String, e: Throwable?) {
            L.d(TAG) {
                "error: isReady=${exoPlayView.isReady()}, errorMessage=$errorMessage, e=$e"
            }
            changeInfo()
        }

        override fun buffering(isBuffering: Boolean) {
            L.d(TAG) { "buffering: isBuffering=$isBuffering, isReady=${exoPlayView.isReady()}" }
            // Shows the loading view only while the player reports buffering.
            binding.include.viewLoading.isVisible = isBuffering
            changeInfo()
        }

        override fun bufferCountChanged(bufferCount: Long) {
        }

        override fun onAudioVolumeChanged(volume: Int) {}
    }

    /**
     * Read from the intent on every access, and falls back to 0 when the extra is absent.
     */
    private val roomId: Int
        get() = intent.getIntExtra("room_id", 0)

    private val exoPlayView: NewExoPlayerView
        get() = binding.exoPlayView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        bind()
        observe()

        // postValue is used because this block runs off the main thread. The observer then
        // delivers the detail to setInfo on the main thread.
        lifecycleScope.launchIO {
            val roomDetail = api.join(roomId)
            roomLiveData.postValue(roomDetail)
        }
    }

    private fun initViews() = binding.include.apply {
    }

    private fun bind() = binding.include.apply {
        btnReloadSource.setOnClickListener {
            exoPlayView.reloadSource()
            changeInfo()
        }
        btnRelease.setOnClickListener {
            exoPlayView.release("ExoPlayerDemoAcivity - btnRelease.onClickListener")
            changeInfo()
        }
        btnClearPlayInfo.setOnClickListener {
            exoPlayView.clearPlayInfo()
            changeInfo()
        }
        btnSetMute.setOnClickListener {
            MaterialDialog.Builder(it.context).run {
                items("正常", "静音")
                // The choice is matched by its label text, so these labels must stay identical to
                // the items above. Any other value changes nothing.
                itemsCallback { _, _, _, sequence ->
                    when {
                        sequence == "静音" -> {
                            exoPlayView.setMute(true)
                        }
                        sequence == "正常" -> {
                            exoPlayView.setMute(false)
                        }
                    }
                }
                show()
            }
        }
        binding.mask.setOnClickListener {
            changeInfo()
        }

        btnChangeVisible.setOnClickListener {
            // Toggles only the view's visibility and does not touch playback.
            exoPlayView.isVisible = !exoPlayView.isVisible
        }

        btnChangeFlv.setOnClickListener {
            // Does nothing until the room detail has arrived.
            val value = roomLiveData.value ?: return@setOnClickListener
            // An empty pullSettings gives a null pullUrl, and setInfo then shows a toast.
            val pullUrl = value.pullSettings.maxByOrNull { it.level }?.pullUrl
            // When the player already uses the top-level URL, only a reload happens and the play
            // info is kept. Otherwise new play info is set and then reloaded. Both branches
            // reload, because reload keeps its default of true.
            if (exoPlayView.srcUri.toString() == pullUrl) {
                setInfo(value, false)
            } else {
                setInfo(value, true)
            }
        }

        // bind listener
        exoPlayView.playerListener = listener
    }

    private fun observe() {
        // Each new room detail replaces the play info and reloads the source.
        roomLiveData.observe(this, DefaultObserver { roomDetail ->
            setInfo(roomDetail, true, true)
        })
    }

    /**
     * isMain controls whether new play info is built from the room detail. reload controls whether
     * the source restarts. The debug text is always refreshed, except when there is no pull
     * setting.
     */
    private fun setInfo(
        roomDetail: RoomDetail,
        isMain: Boolean = true,
        reload: Boolean = true
    ) {
        if (isMain) {
            // Picks the setting with the highest level. For levels [1, 3, 2] the level-3 entry is
            // chosen. On a tie, the first of the highest entries wins.
            val maxPullSetting = roomDetail.pullSettings
                .maxByOrNull { it.level }
            if (maxPullSetting == null) {
                toast("没有pullSetting")
                return
            }
            val url = maxPullSetting.pullUrl
            val streamId = roomDetail.zegoSid
            val setting = maxPullSetting.level
            val webFormat = TAG
            // The PlayInfo gets the URL, the zegoSid as stream id, an empty third value, the
            // level, and the activity TAG as the web format.
            exoPlayView.setPlayInfo(
                PlayInfo(url, streamId, "", setting, webFormat)
            )
        }
        if (reload) {
            exoPlayView.reloadSource()
        }
        changeInfo()
    }

    /**
     * Uses apply, so it returns the include binding. Callers ignore that result.
     */
    private fun changeInfo() = binding.include.apply {
        L.d(TAG) { "changeInfo: ${exoPlayView.info()}" }
        textView.text = "ExoPlayer\n" + exoPlayView.info()
    }
}
