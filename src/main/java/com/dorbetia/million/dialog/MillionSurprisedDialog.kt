/*
 * Shows a lottery surprise dialog with the sponsor's nickname, the configured prize name and its
 * icon, and shows it at most once per room and lottery. show() checks the time window and a flag
 * stored in MMKV, then shows the dialog, sets the flag, starts an auto-dismiss timer and posts a
 * MillionDismissEvent. Registered instances close themselves on that event when its name differs
 * from TAG. initView registers with EventBus, and onDestroyView unregisters and cancels the timer.
 */
package com.dorbetia.million.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.million.R
import com.dorbetia.million.databinding.DialogMillionGetCarBinding
import com.dorbetia.million.utils.MillionRewardUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MillionSurprisedDialog(val roomId: Int, val data: LiveRoomCommentLottery) : BaseDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_million_get_car

    private val viewBinding: DialogMillionGetCarBinding by viewBinding()
    private var dismissJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.ivClose.setOnClickListener { dismiss() }
        // Without config, the description and image keep their layout defaults, and a missing
        // sponsor gives an empty nickname.
        data.config?.let {
            viewBinding.tvDesc.text = MultiLanguage.getMixText(String.format(getString(com.dorbetia.resource.R.string.million_get_car_desc), data.sponsor?.nickname ?: "", it.name))
            viewBinding.ivCar.loadImage(it.icon)
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Cancelling the job stops a pending dismiss from running after the view is gone.
        dismissJob?.cancel()
        dismissJob = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(event: MillionDismissEvent) {
        if (TAG != event.name) {
            dismissAllowingStateLoss()
        }
    }

    override fun bindListener() {

    }

    fun show(context: Context?, delay: Long) {
        val surpriseKey = MillionRewardUtil.getSurpriseKey(roomId, data.lotteryId)
        val shown = MMKVUtils.getInstance().getBoolean(surpriseKey, false)
        // Only shown within the last seconds of the countdown, and once per lottery
        val businessExpired = data.endTime - getCurTsTime() / 1000 > data.countdown + 3
        // The current time in milliseconds is divided by 1000. With endTime 100, countdown 5 and
        // current seconds 90, the gap 10 exceeds 8, so the call returns; at 93 the gap is 7 and
        // the dialog can show.
        if (businessExpired) {
            return
        }
        if (shown) {
            return
        }
        val name = javaClass.simpleName
        // With a null context the flag stays unset, yet the dismiss timer and event still follow.
        if (context != null) {
            show(context, name)
            MMKVUtils.getInstance().put(surpriseKey, true)
        }
        // Cancelling any earlier job first leaves at most one pending timer.
        dismissJob?.cancel()
        dismissJob = lifecycleScope.launch {
            delay(delay)
            dismissAllowingStateLoss()
        }
        EventBus.getDefault().post(MillionDismissEvent(name))
    }
}
