/*
 * Shows a fans-club task row whose label and button follow the task's status. updateTask stores
 * the task and renders it. The claim button runs fetchGift, and when the claim succeeds the stored
 * task is set to status 1 and rendered again. The request's Disposable is kept so that a new claim
 * or detaching the view cancels the old one.
 */
package com.dorbetia.live.fansclub.view

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.api.LiveFansApi
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.fansclub.bean.FansTask
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import io.reactivex.SimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * 动态的任务项目View
 */
class DynamicTaskItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FansClubTaskItem(context, attrs, defStyleAttr) {

    private val api: LiveFansApi by lazy {
        Network.proxy(LiveFansApi::class.java)
    }

    private var disposable: Disposable? = null

    private var task: FansTask? = null

    /**
     * Skips rendering when the status matches the stored task's status; the first call always
     * renders because no task is stored yet.
     */
    fun updateTask(roomId: Int, task: FansTask) {
        // 更新状态相同的就不要更新了
        if (this.task?.status == task.status){
            return
        }
        this.task = task
        updateTaskImpl(roomId, task)
    }

    private fun updateTaskImpl(roomId: Int, task: FansTask) {
        // Status 2 shows only the total exp, so totalExp 50 gives "+50". Status 0 offers a claim
        // button, and status 1 a give button that asks the gift panel to open on tab 3. Any other
        // value leaves the view unchanged.
        if (task.status == 2) {
            updateStatus(String.format("+%d", task.totalExp))
        } else if (task.status == 0) {
            updateStatus(
                getStringGlobal(R.string.live_fans_club_gift_receive),
                R.drawable.selector_main_color_corner_bg
            ) { fetchGift(roomId, task.giftId) }
        } else if (task.status == 1) {
            updateStatus(
                getStringGlobal(R.string.live_room_give),
                com.dorbetia.live.R.drawable.shape_fff6439b_corner_14dp
            ) {EventBus.getDefault().post(OpenGiftEvent(task.giftId, expectGiftTab = 3))}
        }
    }

    private fun fetchGift(roomId: Int, giftId: Int) {
        // Cancels any earlier claim so that only one request is in flight.
        disposable?.dispose()
        api.fetchGift(roomId, giftId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: String) {
                    // Updates whichever task is stored when the response arrives, so a later
                    // updateTask that also carries status 1 is skipped.
                    task?.let {
                        Toasty.showShort(R.string.live_fans_club_fetch_gift_success)
                        it.status = 1
                        updateTaskImpl(roomId, it)
                    }
                }
            })
    }

    /**
     * Disposing here keeps a pending claim's onNext from running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        disposable?.dispose()
        disposable = null
        super.onDetachedFromWindow()
    }
}
