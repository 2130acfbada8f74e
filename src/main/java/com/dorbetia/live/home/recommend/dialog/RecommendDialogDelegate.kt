/*
 * Decides when to show the recommend-room dialog on a home screen by counting idle time, minus
 * time spent paused or not current. Once the configured total idle delay is reached, it posts a
 * runnable that waits for window focus and then hands the stored clipboard route to
 * queryShowDialog. The host drives it through lifecycle callbacks, onScrollStateChanged and
 * setCurrent, and showDialogForce shows the dialog, records the show time and resets the counters.
 * All timing runs on one main-thread Handler. Showing is blocked within the configured interval
 * after the last show, or after setHasEnterRoom(true).
 */
package com.dorbetia.live.home.recommend.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.home.bean.recommend.RecommendDialogConfig
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.blankj.utilcode.util.ActivityUtils

/**
 * RecommendDialog代理类
 * @param activity 宿主
 * @param isOldUser 是老用户吗, 如果是老用户走老配置[RecommendDialogConfig.fitOldUser]
 */
class RecommendDialogDelegate(
    private var activity: Activity,
    lifeOwner: LifecycleOwner,
    private var isOldUser: Boolean
) {
    /**
     * Time of the last onPause while showing was allowed, 0 when none is pending; onResume turns
     * it into out time.
     */
    private var pauseTime = 0L
    /**
     * Time the host stopped being current while resumed and allowed, 0 otherwise; setCurrent(true)
     * adds the gap to accoutmulateOutTime and clears it.
     */
    private var outTime = 0L
    /**
     * Start of idle counting in ms, 0 until the first allowed resume or idle scroll state, and
     * reset to 0 after each show.
     */
    private var beginTime = 0L
    /**
     * Milliseconds spent away (paused or not current) since beginTime, subtracted from the elapsed
     * idle time.
     */
    private var accoutmulateOutTime = 0L
    private val dao = RecommendDialogConfigDAO()
    private var hasEnterRoom = false

    //RecyclerView是否有滑动操作
    private var hasScroll = false
    lateinit var queryShowDialog: (path: String) -> Unit
    /**
     * Starts true, so isVisible is false and showDialogForce does nothing until the first
     * onResume.
     */
    private var isPause = true
    private var isCurrent = true
    private var isIdle = true
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var recommendRoomDialog: RecommendRoomDialog? = null

    /**
     * Reschedules itself every second, with no limit, until the activity has focus; only
     * removeCallbacks in the scroll, lifecycle or setCurrent paths stops it.
     */
    private val showDialogRunnable = object : Runnable {
        override fun run() {
            if (hasFocus()) {
                showDialogByQuery()
                if (DevConstants.DEBUG) {
                    Log.d(TAG, "showDialogByQuery() currentTime:" + System.currentTimeMillis())
                }
            } else {
                //没有焦点时1秒后重试
                handler.removeCallbacks(this)
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Declared before init, so it is loaded before fitOldUser adjusts it. It is read once, so this
     * instance does not see later system-config changes.
     */
    private val config: RecommendDialogConfig = dao.getConfig()

    init {
        if (isOldUser) {
            config.fitOldUser()
        }
        // Only resume, pause and destroy are forwarded; the other overrides just call super.
        lifeOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                this@RecommendDialogDelegate.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                this@RecommendDialogDelegate.onPause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                this@RecommendDialogDelegate.onDestroy()
            }
        })
    }

    private fun showDialogByQuery() {
        // Without a callback nothing happens and the stored route stays in place.
        if (::queryShowDialog.isInitialized) {
            val path = MMKVUtils.getInstance().getString("clipboard:route:post:content")
            queryShowDialog.invoke(path.orEmpty())
            // Cleared after use so the same route is delivered only once.
            MMKVUtils.getInstance().put("clipboard:route:post:content", "")
        }
    }

    /**
     * 是否在展示间隔内
     */
    private fun isDuringInterval(): Boolean {
        val showLastTime = dao.getShowLastTime()
        // interval is multiplied by 1000 to compare with millisecond timestamps; with interval
        // 3600, showing is blocked for one hour after the last show.
        return System.currentTimeMillis() - showLastTime <= config.interval * 1000
    }

    /**
     * 展示RecommendDialog，忽略配置参数强制展示
     * page:从哪个页面过来
     * from: 从哪里点开的
     */
    fun showDialogForce(recommendRoom: RecommendRoom, page: JoinRoomClientSource.Page, from: String="") {
        if (!isVisible()) {
            return
        }
        // Created on the first call and reused, so the page from the first call stays in its
        // JoinRoomClientSource.
        if (recommendRoomDialog == null) {
            recommendRoomDialog = RecommendRoomDialog(activity, JoinRoomClientSource(page, JoinRoomClientSource.Source.RecommendDialog))
        }
        recommendRoomDialog?.run {
            this.from = from
            setRecommendRoomData(recommendRoom)
            this.show()
        }
        // Recording the show time makes isAllowShow false for the interval, and zeroing the
        // counters restarts idle counting from the next allowed event.
        dao.putShowLastTime(System.currentTimeMillis())
        beginTime = 0L
        accoutmulateOutTime = 0L
        if (DevConstants.DEBUG) {
            Log.d(TAG, "showDialogForce()")
        }
    }

    /**
     * @param [recyclerView] 监听此recyclerView的滚动状态，判断展示dialog时机
     */
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isIdle = true
            if (!isAllowShow()) {
                return
            }
            if (beginTime == 0L) {
                beginTime = System.currentTimeMillis()
            }
            val currentTime = System.currentTimeMillis()
            val elapseIdleTimr = currentTime - beginTime - accoutmulateOutTime
            if (DevConstants.DEBUG) {
                Log.d(TAG, "elapseIdleTimr: $elapseIdleTimr currentTime:$currentTime")
            }
            // Example with totaldleDelay 30000 and idleDelayAfterScroll 10000. Elapsed 31000 posts
            // after 2000. Elapsed 25000 leaves 5000, which is under 10000, so it posts after 5000.
            // Elapsed 8000 leaves 22000, so it posts after 10000 only if a scroll has happened,
            // and otherwise nothing is scheduled.
            if (elapseIdleTimr >= config.totaldleDelay) {
                if (DevConstants.DEBUG) {
                    Log.d(TAG, "show dialog totaldleDelay")
                }
                handler.postDelayed(showDialogRunnable, 2000)
            } else if (config.totaldleDelay - elapseIdleTimr < config.idleDelayAfterScroll) {
                if (DevConstants.DEBUG) {
                    Log.d(TAG, "show dialog after " + (config.totaldleDelay - elapseIdleTimr))
                }
                handler.postDelayed(showDialogRunnable, config.totaldleDelay - elapseIdleTimr)
            } else if (hasScroll) {
                if (DevConstants.DEBUG) {
                    Log.d(TAG, "show dialog idleDelayAfterScroll")
                }
                handler.postDelayed(showDialogRunnable, config.idleDelayAfterScroll)
            }
        } else {
            // Any non-idle state marks that the user has scrolled, which enables the
            // idleDelayAfterScroll branch on later idle events.
            hasScroll = true
            //滚动时移除展示任务
            handler.removeCallbacks(showDialogRunnable)
            if (DevConstants.DEBUG) {
                Log.d(TAG, "handler.removeCallbacks(showDialogRunnable)")
            }
            if (isIdle) {
                isIdle = false
            }
        }
    }

    fun onResume() {
        if (beginTime == 0L && isAllowShow()) {
            beginTime = System.currentTimeMillis()
        }
        // Removed before reposting, so a resume does not stack a second pending runnable.
        handler.removeCallbacks(showDialogRunnable)
        val currentTime = System.currentTimeMillis()
        // Time spent paused is added to out time so it doesn't count as idle, unless the span
        // away from being current already covers it.
        if (isPause && isAllowShow() && pauseTime > 0) {
            if (outTime == 0L) {
                accoutmulateOutTime += currentTime - pauseTime
            }
            pauseTime = 0L
        }
        // Only the current page reposts; a non-current one waits for setCurrent(true).
        if (isAllowShow() && isCurrent) {
            repostShow(currentTime)
        }
        // While blocked, the pending pause time and out time are dropped, so a stale gap is not
        // subtracted later.
        if (!isAllowShow()) {
            pauseTime = 0L
            accoutmulateOutTime = 0L
        }
        isPause = false
    }

    fun onPause() {
        handler.removeCallbacks(showDialogRunnable)
        isPause = true
        // Pause time is recorded only while allowed; otherwise the counters are dropped, as in
        // onResume.
        if (isAllowShow()) {
            pauseTime = System.currentTimeMillis()
        } else {
            pauseTime = 0L
            accoutmulateOutTime = 0L
        }
    }

    fun onDestroy() {
        handler.removeCallbacks(showDialogRunnable)
        recommendRoomDialog?.takeIf { it.isShowing }?.let {
            it.dismiss()
        }
    }

    fun setCurrent(isCurrent: Boolean) {
        // Leaving the current state cancels any pending show.
        if (!isCurrent) {
            handler.removeCallbacks(showDialogRunnable)
        }
        // Example: not current from 10000 to 16000 while resumed adds 6000 to accoutmulateOutTime,
        // and the show is reposted from the corrected elapsed time.
        if (!this.isCurrent && isCurrent && !isPause && isAllowShow()) {
            val currentTime = System.currentTimeMillis()
            if (outTime > 0) {
                accoutmulateOutTime += currentTime - outTime
                outTime = 0L
            }
            repostShow(currentTime)
        }
        // Marks the moment of leaving, only while resumed and allowed.
        if (this.isCurrent && !isCurrent && !isPause && isAllowShow()) {
            outTime = System.currentTimeMillis()
        }
        if (!isAllowShow()) {
            outTime = 0L
            accoutmulateOutTime = 0L
        }
        this.isCurrent = isCurrent
    }

    /**
     * @param currentTime 当前时间
     */
    fun repostShow(currentTime: Long) {
        val elapseIdleTimr = currentTime - beginTime - accoutmulateOutTime
        // Example with totaldleDelay 30000 and idleDelay 5000: elapsed 31000 posts after 1000, and
        // elapsed 28000 posts after 2000. Elapsed 10000, or any case with beginTime 0, posts after
        // 5000.
        if (beginTime > 0 && elapseIdleTimr >= config.totaldleDelay) {
            handler.postDelayed(showDialogRunnable, 1000)
        } else if (beginTime > 0 && config.totaldleDelay - elapseIdleTimr < config.idleDelay) {
            handler.postDelayed(showDialogRunnable, config.totaldleDelay - elapseIdleTimr)
        } else {
            handler.postDelayed(showDialogRunnable, config.idleDelay)
        }
    }

    fun setHasEnterRoom(hasEnterRoom: Boolean) {
        this.hasEnterRoom = hasEnterRoom
    }

    private fun isAllowShow(): Boolean {
        // Most counter updates in the callbacks happen only while this is true.
        return !isDuringInterval() && !hasEnterRoom
    }

    private fun hasFocus(): Boolean {
        // Hosts that are not an AppCompatBaseActivity never report focus, so the runnable keeps
        // retrying every second.
        return activity is AppCompatBaseActivity && (activity as AppCompatBaseActivity).hasFocus
    }

    private fun isVisible(): Boolean {
        // Requires a live activity, a resumed host and the current page.
        return ActivityUtils.isActivityAlive(activity) && !isPause && isCurrent
    }

    companion object {
        const val TAG = "RecommendDialogDelegate"
    }
}
