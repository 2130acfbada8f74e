/*
 * Shows a minute-and-second countdown for a pay notice until it expires, then reports a timeout or
 * a payment to a listener. setData accepts only notice types 11, 12 and 14; it keeps the notice,
 * room and streamer, reads the expiry from the notice body and starts countDown. The countdown is
 * an Rx interval whose subscription is held in one field, so a new countdown, a payment event or
 * detaching cancels the previous one. Payment events arrive over EventBus, which is registered
 * only while the view is attached.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.payNoticeDialog.SocketDialogInfo
import com.dorbetia.live.databinding.ViewPayNoticeEntranceBinding
import com.dorbetia.live.event.payNoticeDialog.PayNoticeDialogEvent
import com.dorbetia.live.widget.dialog.payTipsDialog.PayDialogHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import io.reactivex.Observable
import io.reactivex.SimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayNoticeEntranceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "PayNoticeEntranceView"
    }

    private val viewBinding: ViewPayNoticeEntranceBinding

    private var disposable: Disposable? = null

    private var roomId: Int = 0
    private var streamer: Streamer? = null
    /**
     * Non-null while a notice countdown is running; it is cleared on timeout, and payment events
     * are ignored while it is null.
     */
    private var socketDialogInfo: SocketDialogInfo? = null

    var listener: CountDownListener? = null

    init {
        viewBinding = ViewPayNoticeEntranceBinding.inflate(LayoutInflater.from(context), this, true)
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val views = viewBinding.run {
                listOf(
                    root,
                    ivPayNoticeEntrance
                )
            }
            L.d(TAG) { "OnLayoutChange: top=$top, bottom=$bottom, left=$left, right=$right" }
            if (width > 0 && height > 0) {
                views.forEach {
                    it.layoutParams.height = width
                    it.layoutParams.width = height
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, which also stops any countdown.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        disposable = null
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    fun setData(data: SocketDialogInfo,
                roomId: Int,
                streamer: Streamer,
                listener: CountDownListener) {
        if (listOf(11,
                        12,
                        14).contains(data.type)) {
            this.socketDialogInfo = data
            this.streamer = streamer
            this.roomId = roomId
            this.listener = listener
            Log.e("PayNoticeEntranceView",data.bodyData)
            val expireTo = PayDialogHelper.parse(data.bodyData).expireTo
            countDown(expireTo, listener)
        }
    }

    /**
     * Cancels any running countdown first, so at most one interval updates the text. If the expiry
     * has already passed, the listener gets onTimeout at once and no timer starts.
     */
    fun countDown(expireTo: Long, listener: CountDownListener) {
        dispose()
        val ts = TimestampUtils.getTimestamp() / 1000
        if (ts >= expireTo) {
            L.d(TAG) {
                "礼包过期: ts($ts) < expire_to($expireTo)"
            }
            socketDialogInfo = null
            listener.onTimeout()
            return
        }
        // The difference is counted in seconds: with expireTo 125 above ts, the first tick shows 2
        // minutes 5 seconds (125 / 60 = 2, 125 % 60 = 5).
        val totalRemainSecond = expireTo - ts
        L.d(TAG) {
            "countDown: totalRemainSecond=$totalRemainSecond, ts=$ts, info.expireTo=$expireTo"
        }

        // The first tick comes after 10 ms and then one per second, emitting 0, 1, 2 and so on;
        // subtracting each from the total gives the seconds left. The tick that reaches 0 fires
        // onTimeout, and takeWhile ends the stream after it.
        Observable.interval(10, 1000, TimeUnit.MILLISECONDS)
            .map { totalRemainSecond - it }
            .observeOn(AndroidSchedulers.mainThread())
            .takeWhile { it >= 0 }
            .doOnSubscribe {
                // Kept so dispose() can stop the interval from any of the cancel paths.
                disposable = it
            }
            .subscribe(object : SimpleObserver<Long> {
                override fun onNext(remainSecond: Long) {
                    if (remainSecond <= 0) {
                        dispose()
                        socketDialogInfo = null
                        listener.onTimeout()
                        return
                    }
                    val minute = remainSecond / 60
                    val second = remainSecond % 60
                    viewBinding.tvPayNoticeEntranceCountdown.text = getStringGlobal(
                        R.string.pay_dialog_entrance_count_down_mmss,
                        minute, second
                    )
                }
            })
    }

    /**
     * Runs on the main thread. It stops the countdown and passes the event's type to the listener
     * saved by setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayNoticeDialogEvent(event: PayNoticeDialogEvent) {
        if (socketDialogInfo != null) {
            dispose()
            listener?.onPaySuccess(event.type)
        }
    }

    private fun dispose() {
        disposable?.dispose()
        disposable = null
    }

    interface CountDownListener {
        fun onTimeout()
        fun onPaySuccess(type:Int)
    }
}
