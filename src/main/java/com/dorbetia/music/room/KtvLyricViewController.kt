package com.dorbetia.music.room

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.IChorusStatusManager
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.music.IAbsLyricViewController
import com.dorbetia.music.IKtvLyricViewController
import com.dorbetia.music.lyric.LyricMode

/**
 * Runs the KTV-mode lyric controller on AbsLyricViewController with LyricMode.KTV. It reads the
 * chorus status manager from the live service on each access and centers the countdown. The song
 * name stays hidden: it is hidden at init and showName does nothing. The settle end and a reset
 * for any stage both clear the name and lyrics.
 */
class KtvLyricViewController(
    fragment: Fragment,
    roomId: Int,
    container: ViewGroup,
    source: IAbsLyricViewController.Source,
) : AbsLyricViewController(fragment, roomId, container, LyricMode.KTV, source), IKtvLyricViewController {

    override val chorusStatusManager: IChorusStatusManager
        get() = ServiceProviders.getService(ILiveService::class.java)!!.getKTVChorusStatusManager()

    override fun onCreateView() {
        L.d(TAG, "onCreateView: isKtv=${LiveRoomManager.isKtvMode}")
        super.onCreateView()
    }

    override fun initViews() {
        super.initViews()
        // 设置倒计时居中
        binding.llCountDown.gravity = Gravity.CENTER
        // Also centers llCountDown within its parent; the cast requires a FrameLayout parent.
        binding.llCountDown.updateLayoutParams<FrameLayout.LayoutParams> {
            this.gravity = Gravity.CENTER
        }
        hideName()
    }

    override fun showName() {
        // KTV 模式不显示歌名
        return
    }

    override fun onSettleEnd() {
        resetViews(clearLyric = true) // 清除歌名和歌词的展示
    }

    override fun onChorusStatusResetMusic(stage: KTVStage) {
        // Every stage, SETTLE or otherwise, resets with clearLyric = true.
        when (stage) {
            KTVStage.SETTLE -> resetViews(clearLyric = true)
            else -> resetViews(clearLyric = true)
        }
    }
}
