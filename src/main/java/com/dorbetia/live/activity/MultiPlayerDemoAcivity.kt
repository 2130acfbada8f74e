/*
 * Hosts a multi-player demo screen for one live room: it logs into the room on create, fetches the
 * room detail on an IO coroutine and posts it to a LiveData whose observer feeds the best pull URL
 * into the MultiPlayerView. Buttons drive the player (reload, release, clear, mute, switch
 * engine), and player callbacks from the listener refresh a status text. The room login in
 * onCreate is paired with the logout in onDestroy through the same roomId and roomHash.
 */
package com.dorbetia.live.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.api.LiveDemoApi
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.sawa.base.extension.launchIO
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.bean.LivePullSettingItem
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.ActivityMultiPlayerDemoBinding
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.widget.player.MultiPlayerView
import com.dorbetia.player.api.PlayListener
import com.dorbetia.player.api.bean.PlayInfo
import com.dorbetia.player.api.bean.PlayerType
import com.dorbetia.player.api.ui.IPlayerDemoAcivity

class MultiPlayerDemoAcivity : AppCompatBaseActivity(), IPlayerDemoAcivity {

    private val binding by lazy { ActivityMultiPlayerDemoBinding.inflate(layoutInflater) }
    /**
     * Read from the launching intent on every access; a missing extra yields room 0.
     */
    private val roomId
        get() = intent.getIntExtra("room_id", 0)
    /**
     * Identity-based hash of this activity instance, passed to both loginRoom and logoutRoom so
     * the pair refers to the same session.
     */
    private val roomHash = hashCode().toString()
    private val api = ZvodRetrofit().proxy(LiveDemoApi::class.java)

    private val roomLiveData = MutableLiveData<RoomDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The login state code is ignored, so playback setup below does not wait for the login
        // result.
        LivePushHolder.loginRoom(roomId, roomHash, false, object :
            PushHelper.LoginCallback {
            override fun onLoginCallback(stateCode: Int) {
            }
        })
        initViews()
        // Wiring listeners and the observer before the join request is launched ensures the posted
        // RoomDetail has an observer when it arrives.
        bind()
        observe()
        lifecycleScope.launchIO {
            val roomDetail = api.join(roomId)
            // postValue is used because this runs off the main thread; the observer then receives
            // it on the main thread.
            roomLiveData.postValue(roomDetail)
        }
    }

    override fun onDestroy() {
        // Logout happens before super.onDestroy while intent and hashCode are still the ones used
        // for login.
        LivePushHolder.logoutRoom(roomId, roomHash, "onDestroy")
        super.onDestroy()
    }

    private val multiPlayView: MultiPlayerView
        get() = binding.multiPlayView

    private fun initViews() = binding.include

    /**
     * Every button performs its player action first and then calls changeInfo so the status text
     * reflects the new state.
     */
    private fun bind() = binding.include.apply {
        btnReloadSource.setOnClickListener {
            multiPlayView.reloadSource()
            changeInfo()
        }
        btnRelease.setOnClickListener {
            multiPlayView.release("btnRelease.onClick")
            changeInfo()
        }
        btnClearPlayInfo.setOnClickListener {
            multiPlayView.clearPlayInfo()
            changeInfo()
        }
        btnSetMute.setOnClickListener {
            MaterialDialog.Builder(it.context)
                .items("正常", "静音")
                .itemsCallback { _, _, _, sequence ->
                    when (sequence) {
                        "静音" -> multiPlayView.setMute(true)
                        "正常" -> multiPlayView.setMute(false)
                    }
                }.show()
        }
        binding.mask.setOnClickListener { changeInfo() }
        binding.btnExoPlayer.setOnClickListener {
            binding.multiPlayView
                .switchTo(PlayerType.EXO_FLV)
            changeInfo()
        }
        binding.btnZegoPlayer.setOnClickListener {
            binding.multiPlayView
                .switchTo(PlayerType.ZEGO_FLV)
            changeInfo()
        }
        // listener is a property initializer, which runs at construction before onCreate, so it is
        // already set here despite being declared later.
        multiPlayView.setPlayerListener(listener)
    }

    private val listener = object : PlayListener {

        private val TAG = getTAG() + "_listener"

        override fun idle() {
            LogManager.d(TAG) { "idle: isReady=${multiPlayView.isReady()}" }
            changeInfo()
        }

        override fun ready() {
            LogManager.d(TAG) { "ready: isReady=${multiPlayView.isReady()}" }
            changeInfo()
        }

        override fun end() {
            LogManager.d(TAG) { "end: isReady=${multiPlayView.isReady()}" }
            changeInfo()
        }

        override fun error(errorMessage: String, e: Throwable?) {
            LogManager.d(TAG) { "error: isReady=${multiPlayView.isReady()}, errorMessage=$errorMessage, e=$e" }
            changeInfo()
        }

        override fun bufferCountChanged(bufferCount: Long) = Unit

        override fun onAudioVolumeChanged(volume: Int) = Unit

        override fun buffering(isBuffering: Boolean) {
            LogManager.d(TAG) { "buffering: isBuffering=$isBuffering, isReady=${multiPlayView.isReady()}" }
            // The loading view shows only while the player reports buffering.
            binding.include.viewLoading.visibility = if (isBuffering) View.VISIBLE else View.GONE
            changeInfo()
        }
    }

    private fun changeInfo() {
        // Rebuilt from the view's current state on each call rather than cached.
        binding.include.textView.text = "playerType=${multiPlayView.playerType}\n" + info(multiPlayView)
    }

    private fun observe() {
        // Only the defaults are used from here, so the main pull settings and zegoSid apply and
        // the source is reloaded.
        roomLiveData.observe(this, DefaultObserver<RoomDetail> { roomDetail ->
            setInfo(roomDetail)
        })
    }

    private fun setInfo(roomDetail: RoomDetail, isMain: Boolean = true, reload: Boolean = true) {
        // Local copy reads the binding-backed property once for the rest of the method.
        val multiPlayView = multiPlayView
        // Picks the pull setting with the highest level
        val pullUrl: LivePullSettingItem? = if (isMain) {
            // maxByOrNull returns null on an empty list, so an empty pullUrls also falls through to
            // the toast below.
            roomDetail.pullUrls.maxByOrNull { it.level }
        } else {
            // For levels 1, 3 and 2 this picks the level 3 item; on ties maxByOrNull keeps the
            // first one found.
            roomDetail.callingPullSettings?.maxByOrNull { it.level }
        }
        if (pullUrl == null) {
            toast("没有连麦pullSetting")
            return
        }
        // Without a calling zego id, fall back to an id derived from the view
        val zegoSid = if (isMain) {
            roomDetail.zegoSid
        } else {
            roomDetail.callZegoId.ifEmpty { "hash_" + multiPlayView.hashCode() }
        }
        // uid is passed empty and tag comes from getTAG().
        multiPlayView.setPlayInfo(
            PlayInfo(
                pullUrl = pullUrl.pullUrl,
                sid = zegoSid,
                uid = "",
                level = pullUrl.level,
                tag = getTAG()
            )
        )
        // Reload runs after setPlayInfo so the player loads the newly set source; with reload
        // false only the info is stored.
        if (reload) {
            multiPlayView.reloadSource()
        }
        changeInfo()
    }
}
