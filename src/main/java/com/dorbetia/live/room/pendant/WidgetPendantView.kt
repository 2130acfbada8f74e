/*
 * Shows one room widget, chosen by id from the room's RoomStatusDAO widget list, with a title,
 * content, icon, click target and optional countdown. init stores the room, role and widget id,
 * then observe applies the current list and subscribes to changes. Each update restarts a
 * one-second timer that formats the time left until endTime. When that time reaches zero, the
 * widget is removed from the shared list. The timer is disposed in onStop and restarted in
 * onResume.
 */
package com.dorbetia.live.room.pendant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.dao.TimeDAO
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.pendant.Widget
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.ViewCommonPendantBinding
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.router.RouterHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * 直播间挂件视图
 *
 * init 初始化
 */
class WidgetPendantView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCommonPendantBinding.inflate(LayoutInflater.from(context), this, true)
    private var roomId: Int = 0
    private var isAnchor: Boolean = false

    private val timeDAO: TimeDAO by lazy { TimeDAO() }
    /**
     * Looked up from roomId on every access, so it must be read after init sets roomId; before
     * that it resolves room 0.
     */
    private val roomStatus: RoomStatusDAO
        get() = RoomStatusDAO.getInstance(roomId)
    /**
     * Widget id matched against each list entry; empty until init.
     */
    private var type: String = ""
    private var widget: Widget? = null
    /**
     * Handle of the running countdown; each start disposes the previous one, so at most one timer
     * ticks.
     */
    private var dispose: Disposable? = null
    fun init(roomId: Int, isAnchor: Boolean, type: String) {
        this.roomId = roomId
        this.isAnchor = isAnchor
        this.type = type
        observe()
    }

    private fun observe() {
        // Applies the current list at once instead of waiting for the observer.
        roomStatus.widgetsLiveData.value?.let { widgets ->
            widgets.firstOrNull { it.id == type }?.let {
                update(it)
            }
        }
        // When no entry matches type, the view keeps its last content.
        roomStatus.widgetsLiveData.observe(this as LifecycleOwner, DefaultObserver { widgets ->
            widgets.firstOrNull { it.id == type }?.let {
                update(it)
            } ?: return@DefaultObserver
        })
    }

    private fun update(data: Widget) {
        widget = data
        binding.apply {
            tvPendantTitle.text = data.title
            tvPendantContent.text = data.content
            tvPendantIcon.loadImage(QiniuUtils.getVersionUrl(data.icon, QiniuUtils.WIDTH_100))

            // The listener is replaced on every update, so it always captures the latest data.
            root.setOnClickListener {
                // URLs starting with "zvod" go through the router; any other URL opens a web
                // dialog with entrance "room_widget".
                if (data.url.startsWith("zvod")) {
                    RouterHolder.route(data.url)
                } else {
                    WebHelper.openWebDialogFragment(
                        it.context,
                        path = data.url,
                        entrance = "room_widget",
                        roomId = roomId,
                        isAnchor = isAnchor,
                    )
                }
            }
        }
        countDown()
    }

    private fun countDown() {
        // A null widget is treated like endTime 0.
        if ((widget?.endTime ?: 0L) == 0L) {
            // endTime==0 表示常驻
            dispose?.dispose()
            binding.tvPendantCountdown.visibility = View.GONE
        } else {
            dispose?.dispose()
            // The first tick is immediate, so the label fills without a one-second delay.
            dispose = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Reads the field rather than a captured value, so a later update changes the
                    // target mid-countdown.
                    val widget = widget ?: return@subscribe
                    // Split as seconds: 3725 left gives hours 1, minute 125/60 = 2, second 5,
                    // shown as 01:02:05.
                    val duration = widget.endTime - timeDAO.ts()
                    // A negative remainder is clamped to 0, so the final label reads 00:00:00.
                    val countdown = if (duration > 0L) duration else 0L
                    val hours = countdown / 3600
                    val tmp = countdown % 3600
                    val minute: Long = tmp / 60
                    val second = countdown % 60
                    val timeStr =
                        String.format("%02d:%02d:%02d", hours, minute, second)
                    binding.tvPendantCountdown.apply {
                        text = timeStr
                        if (duration <= 0) {
                            // 倒计时结束
                            dispose?.dispose()
                            visibility = View.GONE
                            onTimeout()
                        } else {
                            visibility = View.VISIBLE
                        }
                    }
                }
        }
    }

    private fun onTimeout() {
        roomStatus.widgetsLiveData.apply {
            // Works on a copy, so the posted list is a new object. postValue delivers it on the
            // main thread to every observer, including this view's, which then finds no match and
            // leaves its content unchanged.
            val values = value ?: emptyList()
            val widgets = values.toMutableList().apply {
                removeAll { it.id == widget?.id }
            }
            postValue(widgets)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the timer that onStop disposed; with endTime 0 it only hides the label.
        countDown()
    }

    override fun onStop() {
        // Stops ticking while stopped; onResume starts it again.
        dispose?.dispose()
        super.onStop()
    }

    companion object {
        const val TAG = "WidgetPendantView"
    }
}
