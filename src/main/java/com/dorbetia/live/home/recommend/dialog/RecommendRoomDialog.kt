/*
 * Shows a full-screen card that recommends one live room, with a countdown that enters the room on
 * its own when time runs out. The caller sets `from` and passes room data through
 * setRecommendRoomData, which refills the views and restarts the countdown; onCreate does the same
 * for whatever data is present then. Close, cover, enter, outside-tap and back actions each send a
 * CardClick event built by getSaData, and show sends CardShow. Dismiss stops the timer and reports
 * the seconds elapsed since the show listener set beginTime.
 */
package com.dorbetia.live.home.recommend.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.databinding.DialogRecommendRoomBinding
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils

/**
 * joinRoomClientSource is handed unchanged to LiveBridge.toLiveRoom whenever a room is entered
 * from this card.
 */
class RecommendRoomDialog(context: Context, val joinRoomClientSource: JoinRoomClientSource) : FullScreenDialog(context) {
    private var recommendRoom: RecommendRoom = RecommendRoom()
    /**
     * At most one countdown runs at a time: setRecommendContent cancels this before replacing it,
     * and dismiss cancels it.
     */
    private var timer: Timer? = null
    /**
     * Label sent with every analytics event; Timer.onFinish also checks it for a marker to decide
     * whether to enter the room automatically.
     */
    var from = ""
    /**
     * Set when the dialog becomes visible; dismiss subtracts it from the current time to get the
     * stay time.
     */
    private var beginTime = 0L

    /**
     * Inflated lazily against the window's decor view without attaching to it, so whichever runs
     * first, onCreate or setRecommendRoomData, creates the binding and needs the window.
     */
    private val binding: DialogRecommendRoomBinding by lazy {
        (window!!.decorView as ViewGroup).let {
            DialogRecommendRoomBinding.inflate(layoutInflater, it, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Scales a card 300 units wide on a 360-unit design to the real screen, e.g. a 1080 px
        // screen gives 1080 / 360 * 300 = 900 px.
        binding.recommendDialogBg.layoutParams.width = (getScreenWidth() / 360f * 300).toInt()
        binding.recommendCloseBtn.setAntiShakeListener {
            dismiss()
            SaUtils.track(SaPage.CardClick, getSaData().putString(SaCol.RESULT, "点击关闭"))
        }
        binding.roomCover.setAntiShakeListener {
            gotoLiveRoom()
            SaUtils.track(SaPage.CardClick, getSaData().putString(SaCol.RESULT, "点击照片"))
        }
        binding.goToRoomBtn.typeface = TypeFaceHelper.getCurrentTypeface()
        binding.goToRoomBtn.setAntiShakeListener {
            gotoLiveRoom()
            SaUtils.track(SaPage.CardClick, getSaData().putString(SaCol.RESULT, "点击进入"))
        }
        // Outside taps are only tracked here, and the true result goes back to FullScreenDialog's
        // outside-click handling.
        onOutsideClickListener = object : OnOutsideClickListener {
            override fun consumeOutsideClick(): Boolean {
                SaUtils.track(SaPage.CardClick, getSaData().putString(SaCol.RESULT, "点击周围"))
                return true
            }
        }
        // Fills the views from the current data, which is a blank RecommendRoom until
        // setRecommendRoomData is called, and starts the countdown if it is positive.
        setRecommendContent()
        setOnShowListener {
            beginTime = System.currentTimeMillis()
        }
    }

    override fun show() {
        super.show()
        SaUtils.track(SaPage.CardShow, getSaData())
    }

    override fun onBackPressed() {
        SaUtils.track(SaPage.CardClick, getSaData().putString(SaCol.RESULT, "返回键"))
        super.onBackPressed()
    }

    /**
     * Can be called before or after the dialog is shown; it replaces the data and restarts the
     * countdown from the new room's value.
     */
    fun setRecommendRoomData(recommendRoom: RecommendRoom) {
        this.recommendRoom = recommendRoom
        setRecommendContent()
    }

    /**
     * The returned binding is not used by either caller in this class.
     */
    private fun setRecommendContent(): DialogRecommendRoomBinding {
        binding.goToRoomBtn.text =
            recommendRoom.show?.button ?: getString(R.string.live_recommend_room)
        binding.recommendTitle.text = this.recommendRoom.title
        binding.countDownTv.text =
            getString(R.string.live_recommend_countdown_tips, this.recommendRoom.countdown)
        binding.roomCover.loadImage(this.recommendRoom.cover, radius = getDp(8))
        binding.nickNameTv.text = this.recommendRoom.nickname
        binding.tvFansCount.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        binding.tvFansCount.text = this.recommendRoom.hot.toString()

        // Cancelling first means a data refresh never leaves two countdowns that could both call
        // gotoLiveRoom.
        timer?.cancel()
        if (recommendRoom.countdown > 0) {
            // The extra 200 ms keeps the first tick on the full value: with countdown 5 the timer
            // starts at 5200 ms, so the first tick shows 5200 / 1000 = 5 rather than 4.
            timer = Timer(this.recommendRoom.countdown * 1000L + 200, 1000L)
            timer?.start()
            binding.countDownTv.isVisible = true
        } else {
            binding.countDownTv.isVisible = false
        }

        return binding
    }

    /**
     * Enters a room only for a positive room id but dismisses in every case, so a card without a
     * valid room simply closes.
     */
    private fun gotoLiveRoom() {
        if (recommendRoom.roomId > 0) {
            LiveBridge.toLiveRoom(recommendRoom.roomId, "liveHomeRecommend", joinRoomSource = joinRoomClientSource)
        }
        dismiss()
    }

    /**
     * Every close path comes through here, including gotoLiveRoom and the timer's finish, so the
     * timer stops and stay time is tracked in whole seconds, e.g. 7500 ms after show gives 7.
     */
    override fun dismiss() {
        super.dismiss()
        timer?.cancel()
        SaUtils.track(SaPage.CardStayTime, getSaData().putLong(SaCol.CARD_STAY_TIME, (System.currentTimeMillis()-beginTime)/1000))
    }

    inner class Timer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds the remaining time down, so 4999 ms shows as 4.
            binding.countDownTv.text =
                getString(R.string.live_recommend_countdown_tips, millisUntilFinished / 1000)
        }

        override fun onFinish() {
            // When `from` carries the marker and the home activity is no longer on top, the card
            // only closes; otherwise it enters the room and tracks the automatic entry.
            if (from.contains("首页") && ActivityUtils.getTopActivity() !is ILiveHomeActivity) {
                dismiss()
            } else {
                gotoLiveRoom()
                SaUtils.track(SaPage.CardClick, getSaData().putString(SaCol.RESULT, "倒计时结束自动进房"))
            }
        }
    }

    /**
     * Builds a new SaData on each call holding the room's tag and `from`, so a caller can add a
     * result or a stay time without changing any other event.
     */
    private fun getSaData(): SaData {
        val saData = SaData()
        saData.putString(SaCol.TYPE, recommendRoom.tag)
        saData.putString(SaCol.FROM, from)
        return saData
    }

    private fun getSaData(key: SaCol, content: Long): SaData {
        val saData = SaData()
        saData.putLong(key, content)
        return saData
    }
}
