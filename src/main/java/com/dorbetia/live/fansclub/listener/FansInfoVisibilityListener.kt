/*
 * Scroll listener that posts FansInfoVisibilityEvent on EventBus: false 200 ms after dragging
 * starts and true 200 ms after scrolling stops. Only the latest pending post survives, because
 * each new delay cancels the previous timer.
 */
package com.dorbetia.live.fansclub.listener

import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.fansclub.event.FansInfoVisibilityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class FansInfoVisibilityListener : RecyclerView.OnScrollListener() {
    private var delayDisposable: Disposable? = null
    private val delayTime = 200L

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // SCROLL_STATE_SETTLING has no branch, so any pending post still fires during a fling.
        when (newState) {
            //停止滚动
            RecyclerView.SCROLL_STATE_IDLE -> {
                delay(delayTime) {
                    EventBus.getDefault().post(FansInfoVisibilityEvent(visibility = true))
                }
            }
            //拖动
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                delay(delayTime) {
                    EventBus.getDefault().post(FansInfoVisibilityEvent(visibility = false))
                }
            }
        }
    }

    fun delay(time: Long, block: () -> Unit) {
        // A drag that starts within 200 ms of going idle cancels the pending show event, so only
        // the hide event is posted.
        delayDisposable?.dispose()
        delayDisposable = Observable.timer(time, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                block.invoke()
            }
    }
}
