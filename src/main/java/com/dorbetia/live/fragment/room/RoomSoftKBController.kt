/*
 * Ties a live room to app foreground and background changes, mostly only when LiveBridge reports
 * soft-keyboard mode. onViewCreated registers an app-status listener whose callbacks call
 * onBackground and onForeground. onBackground marks the room closed, releases the players and
 * socket, and may start a timer that finishes the activity; onForeground cancels that timer and
 * reconnects. The listener and the timer are the shared state; onDestroyView releases both, and
 * onBackPressed drops the listener. Joining a room can show a download-tips dialog and, on the
 * first join, schedules a download dialog.
 */
package com.dorbetia.live.fragment.room

import android.app.Activity
import android.view.View
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.ProfileConfig
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.LiveGuideDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.widget.dialog.diff.DownloadLiveTipsDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RoomSoftKBController(fragment: LiveDetailFragment): AbsRoomController(fragment) {

    /**
     * Kept so the same instance can be unregistered later; it stays null outside soft-keyboard
     * mode, so the null-checked unregister calls then do nothing.
     */
    private var onAppStatusChangedListener: Utils.OnAppStatusChangedListener? = null
    /**
     * Pending kill timer started in onBackground; it is disposed on foreground, before a new timer
     * is started, and in onDestroyView.
     */
    private var softKillDisposable: Disposable? = null

    fun isSoftKeyboard(): Boolean {
        return LiveBridge.isSoftKeyboard()
    }

    override fun onViewCreated() {
        if (!isSoftKeyboard()) return
        onAppStatusChangedListener = object :
            Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                onForeground()
            }

            override fun onBackground(activity: Activity) {
                onBackground()
            }
        }
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener!!)
    }

    override fun observe() {
        if (!isSoftKeyboard()) return
        fragment.liveViewModel.softKeyboardAdvertLiveData.observe(viewLifecycleOwner,
            DefaultObserver {
                (fragment as? LiveDetailPullFragment)?.showRoomAdvert()
            }
        )
    }

    override fun onJoinRoom(isFirst: Boolean, detail: RoomDetail, tag: String) {
        super.onJoinRoom(isFirst, detail, tag)
        if (!isSoftKeyboard()) return
        // The tips dialog appears only when neither app is installed and LiveGuideDAO says it has
        // not been shown today.
        if (!LiveBridge.isLiveOrSahnaInstalled() && !LiveGuideDAO().isDownloadLiveTipsDialogShownToday()) {
            DownloadLiveTipsDialog().apply {
                this.roomId = this@RoomSoftKBController.roomId
            }.showAllowingStateLoss(childFragmentManager,"download_live_dialog")
        }
        if (isFirst) {
            fragment.liveViewModel.banner(6, false, "onJoinRoom", roomId, OnlineRoomScrollManager.getCategoryId())
            val config = LiveBridge.other.getConfig()
            // watchDurationSecond is in seconds and postDelayed takes milliseconds, so a value of
            // 120 fires after 120000 ms.
            fragment.postDelayed({
                LiveBridge.other.openDownloadDialog(roomId, "watch_live_n_minutes", data = LiveBridge.Other.Data(
                    detail.room.streamer.nickname,
                    detail.room.cover
                ))
            }, config.watchDurationSecond * 1000)
        }

    }

    override fun onDestroyView() {
        onAppStatusChangedListener?.let {
            AppUtils.unregisterAppStatusChangedListener(it)
        }
        softKillDisposable?.dispose()
    }

    /**
     * 在 joinRoom 之前，创建或者加入
     */
    fun beforeCreateOrJoin(isCreate: Boolean) {
        // Unlike the other entry points, this runs in every mode; a non-null app info means the
        // outer package is installed, so the close button is replaced by one showing that app's
        // icon.
        val appInfo = AppUtils.getAppInfo(LiveBridge.constants.outerAppPackageName)
        if (appInfo != null) {
            binding.ivClose.visibility = View.GONE
            binding.layoutCloseApp.visibility = View.VISIBLE
            Glide.with(binding.ivCloseApp)
                .load(appInfo.icon)
                .centerCrop()
                .into(binding.ivCloseApp)
        }
    }

    fun onBackground() {
        if (!isSoftKeyboard()) return
        L.d(TAG) {"onBackgroud ${ActivityUtils.getTopActivity()?.javaClass?.simpleName}"}
        // Set before updateView so the refreshed view already sees status 3.
        roomDetail.room.status = 3
        // Failures in the view update or player release are reported, but the socket shutdown
        // below still runs.
        try {
            if (fragment.view != null) {
                fragment.updateView("LiveDetailPullFragment.onBackground - isSoftKeyboard")
                (fragment as? LiveDetailPullFragment)?.let { pullFragment ->
                    listOfNotNull(
                        pullFragment.singleRoomPlayerView,
                        pullFragment.moviePlayerView,
                        pullFragment.filmPlayerView,
                    ).forEach {
                        it.release("${pullFragment::class.java.simpleName}.onBackground - isSoftKeyboard")
                    }

                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            fragment.saException(action = "onBackground", throwable = e)
        }
        SocketManager.cancel("LiveDetail onStop")
        // This flag marks the socket as closed on purpose; onForeground clears it before calling
        // retryConnect.
        SocketManager.isClose = true
        val config = SysConfigUtil.get<ProfileConfig>("profile")
        if (config != null) {
            if (config.getKeyboardKillRoom().open == true) {  //键盘房间
                val config = SysConfigUtil.get<ProfileConfig>("profile")
                // Defaults to 60 seconds when unset; the toast shows whole minutes by integer
                // division, so 90 shows 1.
                val time = config?.getKeyboardKillRoom()?.delay ?: 60L
                // No toast while the fragment is being removed.
                if (!fragment.isRemoving) {
                    val str = String.format(getStringGlobal(R.string.live_toast_background_close), time / 60)
                    com.dorbetia.android.utils.Toasty.showLong(str)
                }
                softKillDisposable?.dispose()
                // The timer delay comes from SysProperties.profile(), not from the value shown in
                // the toast, so the two can differ.
                softKillDisposable = Observable.timer(SysProperties.profile().getKeyboardKillRoom().delay, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runs on the main thread after the delay, closing the room's activity and
                        // then fully releasing the socket.
                        fragment.activity?.finish()
                        SocketManager.onRelease()
                    }
            }
        }


    }

    fun onForeground() {
        if (!isSoftKeyboard()) return
        softKillDisposable?.dispose()
        SocketManager.isClose = false
        SocketManager.retryConnect(true)
    }

    fun onBackPressed() {
        if (!isSoftKeyboard()) return
        // Unregistering first means a background change after leaving no longer starts a kill
        // timer.
        onAppStatusChangedListener?.let {
            AppUtils.unregisterAppStatusChangedListener(it)
        }
        SocketManager.isClose = true
        SocketManager.onRelease()
    }

    companion object {
        private const val TAG = "RoomSoftKBController"
    }
}
