/*
 * Drives the PK panel of a live room: viewers get a timed prop entry, and pk() ties the layout's
 * countdown and punishment callbacks to the desc label and to the fragment. For viewers, the
 * constructor watches the room's prop entry and either shows it at once or posts showEntryTask on
 * pkLayout at its start time. pk() sets the listener and data, then either runs the start
 * animation or shows the panel directly. cancel() undoes all of this, including any pending entry
 * post. animatorHelper and the tip popup are shared between these paths and are replaced on each
 * use.
 */
package com.dorbetia.live.fragment.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.live.animation.AnimatorHelper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.R
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.debugToast
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.isTeenager
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.propertymap.PkPropEntry
import com.dorbetia.live.bean.propertymap.event.SmokingEvent
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.widget.dialog.pk.PkPropEntryTipPopup
import com.dorbetia.live.widget.room.PkAnimLayout
import com.dorbetia.live.widget.room.PkLayout
import com.dorbetia.live.widget.room.PkProgressbar
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class PkHandler(
    val isAnchor: Boolean, val roomId: Int, val fragment: LiveDetailFragment,
    val pkLayout: PkLayout, val pkAnimLayout: PkAnimLayout,
    val iv_call_or_pk_icon: ImageView, val tv_call_or_pk_desc: TextView,
    val binding: FragmentLiveDetailBinding
) {

    /**
     * Read from the fragment on every access, so each check sees the room detail's current pk.
     */
    val roomDetail: RoomDetail
        get() = fragment.getRoomDetail()

    var animatorHelper: AnimatorHelper? = null
    private var pkPropEntryTipPopup: PkPropEntryTipPopup? = null

    /**
     * Replaceable; showEntryTask calls through this property, so a new value also changes what an
     * already pending post runs.
     */
    var showEntryRunnable: () -> Unit = {
        showPkEntry()
    }

    /**
     * One fixed Runnable instance, so the same object can be both posted and removed.
     */
    private val showEntryTask = Runnable { showEntryRunnable() }

    init {
        // Bound to the fragment's lifecycle; only viewers react, and only to entries with a
        // positive startTime.
        RoomStatusDAO.getInstance(roomId).pkPropEntryLiveData.observe(
            fragment,
            DefaultObserver<PkPropEntry> { entry ->
                if (entry != null && !isAnchor && entry.startTime > 0) {
                    //服务器时间差
                    val timeDiff = SPUtils.getInstance().getLong("timeDiff", 0)
                    // startTime is in seconds, and timeDiff shifts the local clock in
                    // milliseconds. For example, startTime 1000 with a corrected clock of 995000
                    // ms gives 1000 - 995 = 5, which becomes a 5000 ms post.
                    val time = entry.startTime - (System.currentTimeMillis() + timeDiff) / 1000
                    // A time of exactly 0 takes the delayed path with a zero delay.
                    if (time < 0) {
                        showPkEntry()
                    } else {
                        // Posting the shared showEntryTask on pkLayout, not a fresh lambda, is what
                        // lets cancel remove this pending call later.
                        pkLayout.postDelayed(showEntryTask, time * 1000)
                    }
                }
            }
        )
    }

    /**
     * @param isFirstPk 是否第一次Pk
     */
    fun pk(isFirstPk: Boolean = false, pkProgressBar: PkProgressbar, tag: String) {
        // Needs both callingRoom and pk; otherwise the room detail is logged as JSON.
        if (roomDetail.callingRoom != null && roomDetail.pk != null) {
            val pk = roomDetail.pk!!
            LogManager.d(TAG, "pk: isFirstPk=$isFirstPk, pk.hash=[${pk.hashCode()}]")
            // The icon stays hidden while the punishment phase runs.
            iv_call_or_pk_icon.visibility = if (pk.isPunishing) View.GONE else View.VISIBLE
            // The listener is replaced on every pk() call, so callbacks always use this handler's
            // views.
            pkLayout.setListener(object : PkLayout.Listener {
                override fun punishEnd() {
                    // Clearing pk makes any later showPkEntry do nothing.
                    roomDetail.pk = null
                    pkAnimLayout.cancel()
                    fragment.cancelPk()
                }

                override fun onPkEnd() {
                    // Resets the ending flag that onPkCountDown sets during the last seconds.
                    RoomStatusDAO.getInstance(roomId).setPkEnding(false)
                    RoomStatusDAO.getInstance(roomId).clearPkSmokeList()
                    EventBus.getDefault().post(SmokingEvent(-1))
                    pkAnimLayout.cancelCountDown(false)
                }

                override fun onPkPunish(punishId: Int) {
                    fragment.pkPunishExecute(punishId)
                }

                override fun onPkPunishCancelable() {
                    fragment.pkPunishCancelable()
                }

                override fun onPkPunishCancel() {
                    fragment.pkPunishCancel()
                }

                override fun onPkCountDown(countDownSecond: Long) {
                    // Negative values are clamped to 0, and 75 seconds prints as "01:15".
                    var countDown = countDownSecond

                    if (countDown < 0) {
                        countDown = 0
                    }
                    tv_call_or_pk_desc.text = String.format("%02d:%02d", countDown / 60, countDown % 60)
                    tv_call_or_pk_desc.typeface = TypeFaceHelper.getCurrentNumberTypeface()
                    tv_call_or_pk_desc.textSize = 10f

                    // Runs on every tick at or below 10, so the flag and the count-down animation
                    // are refreshed each second.
                    if (countDown <= 10) {
                        RoomStatusDAO.getInstance(roomId).setPkEnding(true)
                        pkAnimLayout.pkCountDown(countDown.toInt())
                    }
                }

                override fun onPunishTimeRemain(second: Long) {
                    iv_call_or_pk_icon.visibility = View.GONE

                    var time = second
                    if (time < 0) {
                        time = 0
                    }
                    // Adds the seconds to midnight only so they can be formatted. For example, 90
                    // gives 00:01:30, shown as "01:30"; the hour is dropped, so 3600 or more
                    // wraps.
                    val now = DateTime.now().withTimeAtStartOfDay().plusSeconds(time.toInt())
                    tv_call_or_pk_desc.text = String.format(
                        getString(R.string.live_pk_punishing),
                        now.toString("mm:ss")
                    )
                    tv_call_or_pk_desc.typeface = TypeFaceHelper.getCurrentTypeface()
                    tv_call_or_pk_desc.textSize = 8f
                }
            })
            // Data is set before the teenager check, so teenagers still get the panel data but no
            // animation or tracking.
            pkLayout.setData(roomDetail, pkProgressBar)
            if (isTeenager()) {
                return
            }

            // The start animation plays only for a first PK that is not already punishing.
            if (isFirstPk && !pk.isPunishing) {
                val callingRoom = roomDetail.callingRoom!!
                pkAnimLayout.setStreamer(
                    roomDetail.room.streamer,
                    callingRoom.streamer
                )
                pkAnimLayout.showStartAnim(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        pkAnimLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animatorHelper?.cancel()
                        // Tracking runs before the panel is shown, because reportPkPropEntry only
                        // sends while pkLayout is still invisible.
                        reportPkPropEntry()
                        animatorHelper = AnimatorHelper(pkLayout, 400)
                        animatorHelper?.show(true)
                    }
                })
                pkAnimLayout.resetIsRunResultAnim()
            } else {
                // Same order as in the animation path: track first, then show.
                reportPkPropEntry()
                animatorHelper?.cancel()
                animatorHelper = AnimatorHelper(pkLayout, 400)
                animatorHelper?.show(false)
                pkAnimLayout.visibility = View.VISIBLE
                if (pk.isPunishing) {
                    pkAnimLayout.cancel(true)
                    when (pk.result) {
                        // Only results 1, 2 and 3 are passed on; any other value leaves the result
                        // unset.
                        1, 2, 3 -> pkAnimLayout.setPkResult(pk)
                    }
                } else {
                    pkAnimLayout.resetIsRunResultAnim()
                    pkAnimLayout.cancel(false)
                }
            }
        } else {
            // The cast to Any makes the type check compile; the exception stops an Observable from
            // reaching the JSON serializer.
            if ((roomDetail as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val json = disableHtmlGson.toJson(roomDetail)
            L.info(TAG, "pk信息错误, $json")
            debugToast("pk信息错误")
        }
    }

    fun cancel() {
        // Stops the fade animation first, so it cannot show the panel again after it is hidden
        // below.
        cancelAnim()
        pkAnimLayout.resetIsRunResultAnim()
        pkLayout.cancel()
        pkLayout.visibility = View.GONE
        pkAnimLayout.visibility = View.GONE
        pkAnimLayout.cancel()
        iv_call_or_pk_icon.visibility = View.GONE
        tv_call_or_pk_desc.text = getString(R.string.live_room_connecting)
        tv_call_or_pk_desc.typeface = TypeFaceHelper.getCurrentTypeface()
        tv_call_or_pk_desc.textSize = 8f
        // The fragment's punishment and beautify states are also reset, so a new pk() starts from
        // a clean state.
        fragment.pkPunishCancel()
        fragment.pkBeautifyCancel()
        hidePropEntryTip()
        // Removes any entry display still pending from the observer so it cannot appear after the
        // PK is torn down; this only matches when the same showEntryTask instance was posted.
        pkLayout.removeCallbacks(showEntryTask)
    }

    fun cancelAnim() {
        animatorHelper?.cancel()
    }

    fun hidePropEntryTip() {
        // Nulling the reference lets the next tip create a fresh popup.
        pkPropEntryTipPopup?.dismiss()
        pkPropEntryTipPopup = null
    }

    private fun reportPkPropEntry() {
        // Sends only when the panel is not yet visible, which is the moment the entry first
        // appears in a display cycle.
        if (!pkLayout.isVisible) {
            val data = SaData()
            val status = RoomStatusDAO.getInstance(roomId).pkStatus.pkStatus
            // Statuses of 6 and above are tracked as punishment, and status 10 is additionally
            // flagged as cancelled.
            val isPunish = status >= 6
            data.putString(SaCol.STATUS_STRING, if (isPunish) "惩罚" else "PK")
            if (isPunish) {
                data.putBoolean(SaCol.IS_CANCEL, status == 10)
            }
            data.putString(SaCol.SOURCE, if (isAnchor) "主播端" else "观众端")
            SaUtils.track(SaPage.LiveRoomPkPropsEntranceDisplay, data)
        }
    }
    fun showPkEntry()
    {
        LogManager.d(TAG, "showPkEntry : ${roomDetail.pk}")
        // Does nothing unless a PK is present and the DAO holds an entry.
        if (roomDetail.pk != null) {
            val item = RoomStatusDAO.getInstance(roomId).pkEntry
            if(item != null)
            {
                if(item.tipStr.isNotEmpty())
                {
                    // Any earlier popup is closed before its reference is overwritten.
                    pkPropEntryTipPopup?.dismiss()
                    try {
                        val context = fragment.getContext()
                        if (context != null) {
                            val popup = PkPropEntryTipPopup(context)
                            pkPropEntryTipPopup = popup
                            popup.setText(item.tipStr)
                            val guideLineVideoCallBottom : View = binding.guideLineVideoCallBottom
                            // The popup is placed at the top edge of the guide line's on-screen
                            // rectangle.
                            popup.show(guideLineVideoCallBottom.getGlobalVisibleRect().top)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ZPLog.e("def", TAG, e.message?:"")
                    }
                    // The 5 s hide is scheduled even when the popup failed to open;
                    // hidePropEntryTip handles a null popup.
                    fragment.postDelayed({
                        hidePropEntryTip()
                    }, 5000)
                }

                if(item.subTitleStr.isNotEmpty())
                {
                    pkLayout.showSubTitle(item.subTitleStr)
                }
                // The icon is shown whenever an entry exists, even if both texts are empty.
                pkLayout.showEntryIcon(item.icon)
            }
        }
    }

    companion object {
        const val TAG = "PkHandler"
    }
}
