/*
 * Renders the song-ordering entrance: the base lyric view in video mode, plus an action row with a
 * progress bar, a fold button and a toggle that opens ChorusMainDialog. onCreateView inflates the
 * row, initViews mounts it into flActions, and bind wires the clicks only when the source is not
 * the dialog itself. The folded flag and the current musicId decide whether the lyric and the fold
 * button show.
 */
package com.dorbetia.music.room

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.dialog.ChorusMainDialog
import com.dorbetia.chorus.utils.ChorusSaUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.IChorusStatusManager
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.fragment.ILiveDetailFragment
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.music.IAbsLyricViewController.Source
import com.dorbetia.music.impl.R
import com.dorbetia.music.impl.databinding.ViewRoomMusicEntranceActionBinding
import com.dorbetia.music.lyric.LyricMode
import com.dorbetia.sawa.base.extension.getLocationOnScreenRect
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 点歌入口
 */
class MusicOrderViewController(
    fragment: Fragment,
    roomId: Int,
    /**
     * 渲染到哪个容器上
     */
    container: ViewGroup,
    source: Source
) : AbsLyricViewController(fragment, roomId, container, LyricMode.VIDEO, source) {
    /**
     * Set in onCreateView, so any member here that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionBinding: ViewRoomMusicEntranceActionBinding
    /**
     * Reads the single-chorus manager on each access; the !! throws if no ILiveService is
     * registered.
     */
    override val chorusStatusManager: IChorusStatusManager
        get() = ServiceProviders.getService(ILiveService::class.java)!!.getSingleChorusStatusManager()


    //***************************************************************************************************************
    //region 生命周期方法
    //***************************************************************************************************************
    override fun onCreateView() {
        L.d(
            TAG, "onCreateView: isKtv=${LiveRoomManager.isKtvMode}"
        )
        super.onCreateView()
        // Inflated without attaching, because initViews adds the root to flActions, and adding a
        // view that already has a parent would fail.
        actionBinding = ViewRoomMusicEntranceActionBinding.inflate(
            fragment.layoutInflater,
            container,
            false
        )
    }

    override fun initViews() {
        super.initViews()
        binding.flActions.addView(actionBinding.root)
        if (source == Source.ROOM) {
            ChorusSaUtils.trackKaraokeEntranceShow(roomId)
        }
    }

    override fun bind() {
        super.bind()

        // Inside the dialog the entrance is passive, so no fold or open listeners are set.
        if (source == Source.CHORUS_MAIN_DIALOG) {
            return
        }

        // 折叠、展开歌词
        actionBinding.ivEntranceFold.setOnClickListener {
            // This is the only writer of folded; both refreshes follow so that the icon and the
            // lyric container match the new state.
            folded = !folded
            updateFoldButtonVisible()
            updateLyricVisible()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 打开点歌界面
        actionBinding.flEntranceToggle.setOnClickListener { view ->
            if(!LiveCheckLoginUtils.checkLogin(view.context,"点歌入口")) {
                // Every exit path still reports the click to the analytics helper before
                // returning.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            // While the push status is PRE_PUSH the dialog is not opened, and a toast is shown
            // instead.
            if (PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
                Toasty.showShort(com.dorbetia.resource.R.string.live_push_call_too_fast)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            // 打开点歌界面
            ChorusMainDialog.show(
                fragment.childFragmentManager,
                this@MusicOrderViewController.view.getLocationOnScreenRect(),
                chorusStatus.functionInfo.isActive,
                false,
            )

            ((fragment) as? ILiveDetailFragment)?.let {
                // Tracking uses the host fragment's roomId and is skipped when the fragment is not
                // an ILiveDetailFragment.
                ChorusSaUtils.trackKaraokeEntranceClick(it.roomId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun observe() {
        super.observe()
    }
    //endregion 生命周期方法
    //***************************************************************************************************************

    //***************************************************************************************************************
    //region 刷新方法
    //***************************************************************************************************************
    override fun updateLyricVisible() {
        // Shown only when a song is loaded and the lyric is not folded. For example, musicId 0
        // hides it whatever folded is, and musicId 12 with folded false shows it.
        binding.layoutLyricContainer.isVisible = chorusInfo.musicId > 0 && !folded
    }

    override fun updateProgress(progress: Float) {
        // Clamps only the top: 1.4 becomes 1.0, while values below zero pass through.
        actionBinding.viewProgress.progress = progress.coerceAtMost(1f)
    }

    override fun updateFoldButtonVisible() {
        // Hidden when there is no song (musicId 0) or inside the dialog; the icon below is still
        // set either way, so it is correct when the button shows again.
        actionBinding.ivEntranceFold.isVisible =
            chorusInfo.musicId > 0 && source != Source.CHORUS_MAIN_DIALOG
        // 折叠
        if (folded) {
            actionBinding.ivEntranceFold.setImageResource(R.drawable.ic_room_music_entrance_folded)
        } else {
            actionBinding.ivEntranceFold.setImageResource(R.drawable.ic_room_music_entrance_unfolded)
        }
    }

    //endregion 刷新方法
    //***************************************************************************************************************

    override fun resetViews(clearLyric: Boolean) {
        super.resetViews(clearLyric)
        // The progress bar belongs to this class's action row, so the base reset cannot clear it.
        actionBinding.viewProgress.progress = 0f
    }

    /**
     * 是否折叠歌词
     */
    var folded: Boolean = false
        /**
         * Starts false (expanded) and is changed only by the fold button's click handler.
         */
        private set

}
