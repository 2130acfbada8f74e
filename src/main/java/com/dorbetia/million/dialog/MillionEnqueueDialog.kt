/*
 * Shows the entry screen of a comment lottery: the gift, the comment, the sponsor, the first
 * reward, the user's avatar and a countdown. The button sends the comment through
 * MillionCarViewModel. Each emission of sendCommentLiveData stores a true flag in MMKV, keyed by
 * room and lotteryId, and updateFooterText reads that flag to choose the footer text. A one-second
 * Rx interval decrements mCountDown and redraws the clock. A one-shot timer fires at the end time,
 * marks the lottery as ended, disables the button and may show the bad-luck screen. Both
 * subscriptions are disposed in onDestroyView.
 */
package com.dorbetia.million.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.rtlPadding
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.million.R
import com.dorbetia.million.utils.MillionRewardUtil
import com.dorbetia.million.viewmodel.MillionCarViewModel
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 百万们参与抽奖入队页面
 */
class MillionEnqueueDialog(
    val roomId: Int,
    data: LiveRoomCommentLottery?
) : MillionBaseDialog(data) {

    override fun getContentLayout(): Int = R.layout.dialog_million_get_enqueue

    /**
     * Seconds left until data.endTime, which is compared with getCurTsTime() / 1000. It stays 0
     * when data is null.
     */
    private var mCountDown = 0
    private var tickDisposable: Disposable? = null
    private var finalDisposable: Disposable? = null

    /**
     * Calling the factory's create directly builds a new MillionCarViewModel for each dialog,
     * using the top activity's application.
     */
    private val viewModel =
        ViewModelProvider.AndroidViewModelFactory(ActivityUtils.getTopActivity().application)
            .create(MillionCarViewModel::class.java)

    override fun initDialogView() {
        val view = requireView()
        val tvDiamond = view.findViewById<TextView>(R.id.tv_diamond)

        // For example, endTime 1000 and a current time of 940 s give mCountDown 60.
        data?.let { info ->
            mCountDown = info.endTime - (getCurTsTime() / 1000).toInt()

            val ivGift = view.findViewById<ImageView>(R.id.iv_gift)
            ivGift.loadImage(info.config?.icon)

            view.findViewById<TextView>(R.id.tv_comment).text = info.comment
            view.findViewById<TextView>(R.id.tv_name).text = String.format("@%s", info.sponsor?.nickname ?: "")
            view.findViewById<TextView>(R.id.tv_title).text = getString(com.dorbetia.resource.R.string.million_car_enqueue_title)

            info.rewards?.getOrNull(0)?.let { reward ->
                tvDiamond.text = reward.num.toString()
                view.findViewById<TextView>(R.id.tv_time).text = String.format(getString(com.dorbetia.resource.R.string.million_car_enqueue_count), reward.count)
                if (reward.icon.isNotEmpty()) {
                    view.findViewById<ImageView>(R.id.iv_diamond).loadImage(reward.icon)
                }
            }
        }
        view.findViewById<ImageView>(R.id.iv_avatar).loadImageCircle(DataJavaModule.getUserInfo().icon)
        view.findViewById<TextView>(R.id.tv_separator).text = ":"
        // These two lookups allow null, so a layout without tv_diamond_text or cl_btn is
        // tolerated.
        view.findViewById<TextView?>(R.id.tv_diamond_text)?.text = getString(com.dorbetia.resource.R.string.million_car_diamond)
        view.findViewById<TextView>(R.id.tv_btn_text).text = getString(com.dorbetia.resource.R.string.million_car_submit_and_join)

        // The click does nothing when data is null. After the end, updateFootTextIfEnd swaps in an
        // empty listener.
        view.findViewById<View?>(R.id.cl_btn)?.setOnClickListener {
            data?.let { info ->
                viewModel.sendComment(roomId, info.comment, info.sponsor?.nickname ?: "")
            }
        }

        updateFooterText()
        updateTickText()
        startTick()
        // The flag is written before updateFooterText runs, so the refresh reads the new value.
        viewModel.sendCommentLiveData.observe(this) {
            ThreadUtils.runOnUiThread {
                MMKVUtils.getInstance().put(
                    MillionRewardUtil.getStoreKey(roomId, data?.lotteryId ?: ""),
                    true
                )
                updateFooterText()
            }
        }
        updateFootTextIfEnd()
    }

    private fun updateFootTextIfEnd() {
        val view = view ?: return
        // Zero counts as ended, which is the same rule tickTextVisible uses.
        if (mCountDown <= 0) { // 已经结束了
            view.findViewById<View>(R.id.cl_btn).setOnClickListener { }
            view.findViewById<TextView>(R.id.tv_btn_text).text = getString(com.dorbetia.resource.R.string.million_car_has_end)
        }
    }

    private fun updateFooterText() {
        val key = MillionRewardUtil.getStoreKey(roomId, data?.lotteryId ?: "")
        val hasEnqueue = MMKVUtils.getInstance().getBoolean(key, false)
        val tvFooter = view?.findViewById<TextView>(R.id.tv_footer)
        if (hasEnqueue) {
            tvFooter?.text = getString(com.dorbetia.resource.R.string.million_car_has_join)
        } else {
            tvFooter?.text = getString(com.dorbetia.resource.R.string.million_car_not_join)
        }
        updateFootTextIfEnd()
    }

    private fun updateTickText() {
        // Only a negative value stops the interval, so 0 still renders once before the next tick
        // disposes it.
        if (mCountDown < 0) {
            tickDisposable?.dispose()
            return
        }

        var countdown = mCountDown
        // The displayed value is capped at data.countdown. For example, 400 s remaining with
        // countdown 300 shows 5:00 until fewer than 300 s remain.
        data?.let { if (mCountDown > it.countdown) countdown = it.countdown }

        view?.findViewById<TextView>(R.id.tv_minute)?.text = (countdown / 60).toString()
        // Minutes are not padded and seconds are always two digits. For example, 125 shows as "2"
        // and "05".
        view?.findViewById<TextView>(R.id.tv_second)?.text = String.format("%02d", countdown % 60)
        tickTextVisible()
    }

    private fun tickTextVisible() {
        // At zero or below, the clock is hidden and the button text loses its padding. Otherwise
        // 13dp is reserved through rtlPadding.
        if (mCountDown <= 0) {
            view?.findViewById<View?>(R.id.tv_separator)?.toGone()
            view?.findViewById<View?>(R.id.tv_minute)?.toGone()
            view?.findViewById<View?>(R.id.tv_second)?.toGone()
            view?.findViewById<View?>(R.id.tv_btn_text)?.setPadding(0, 0, 0, 0)
        } else {
            view?.findViewById<View?>(R.id.tv_separator)?.toVisible()
            view?.findViewById<View?>(R.id.tv_minute)?.toVisible()
            view?.findViewById<View?>(R.id.tv_second)?.toVisible()
            view?.findViewById<View?>(R.id.tv_btn_text)?.rtlPadding(0, 0, 13.dp, 0)
        }
    }

    private fun startTick() {
        // Earlier subscriptions are disposed first so that repeated calls do not stack tickers.
        tickDisposable?.dispose()
        tickDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mCountDown--
                updateTickText()
            }
        // Holds true when time was still left at start. Only in that case is the bad-luck screen
        // posted once the timer fires.
        val isEnd = mCountDown > 0
        finalDisposable?.dispose()
        // RxJava clamps a zero or negative delay to zero, so an already expired lottery ends
        // straight away.
        finalDisposable = Observable.timer(mCountDown.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                L.e(TAG) { "ts:$it" }
                // Forces zero so the interval's next tick reaches −1 and updateTickText disposes
                // it.
                mCountDown = 0

                MillionRewardUtil.markAsEnd(data?.lotteryId ?: "")

                // Waits 2500 ms before showing the bad-luck screen, and shows it only when data is
                // present.
                postDelayed({
                    if (isEnd) {
                        data?.let { info ->
                            MillionRewardUtil.showBadLuck(context, roomId, info.lotteryId)
                        }
                    }
                }, 2500)

                updateTickText()
                updateFootTextIfEnd()
            }
    }

    /**
     * Stops both timers so that their callbacks no longer touch this dialog's views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        finalDisposable?.dispose()
        tickDisposable?.dispose()
    }

    override fun bindListener() {

    }
}
