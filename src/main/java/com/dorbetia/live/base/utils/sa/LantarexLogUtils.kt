/*
 * Buffers tracked page events in a local database and uploads them to the server in periodic
 * batches. Each database call runs on one shared worker thread. On first use, the object registers
 * with EventBus and starts a repeating timer. Each timer tick reads up to 2000 rows and hands them
 * to the view model. The rows the view model reports back are then deleted, and the shared
 * uploading flag stops ticks from overlapping with a batch still in flight.
 */
package com.dorbetia.live.base.utils.sa

import com.dorbetia.live.base.bean.sa.LantarexLog
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.LantarexLogConfig
import com.dorbetia.live.base.dao.LantarexLogDAO
import com.dorbetia.live.base.dao.LantarexLogDataBase
import com.dorbetia.live.base.event.HomeLifecycleEvent
import com.dorbetia.live.base.sa.LantarexLogPage
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.viewmodel.LantarexLogViewModel
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceAtLeast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object LantarexLogUtils {
    const val TAG = "LantarexLogUtils"
    /**
     * Kept so that startReport can dispose of an earlier timer before it creates a new one.
     */
    private var reportDisposable: Disposable? = null
    /**
     * A single thread runs the queued blocks one at a time, in the order they were submitted, so
     * inserts, queries and deletes never overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val dao: LantarexLogDAO by lazy {
        LantarexLogDataBase.getDb().getLantarexLogDAO()
    }
    private val POST_INTERVAL_SECONDS: Int
        get() {
            val config: LantarexLogConfig = SysProperties.lantarexLogConfig.get()
            // Values below 10 are raised to 10; for example, a configured 3 becomes 10.
            return config.postIntervalSeconds.coerceAtLeast(10)
        }

    private val viewModel: LantarexLogViewModel by lazy {
        LantarexLogViewModel().apply {
            // observeForever has to be called on the main thread, so the registration is posted
            // there.
            ThreadUtils.runOnUiThread {
                observe()
            }
        }
    }

    private fun observe() {
        viewModel.logsLiveData.observeForever {
            val ids = it.map { log -> log.id }
            if (ids.isNotEmpty()) {
                execute {
                    // Deletes only the ids in the emitted list, and the delete runs on the worker
                    // thread.
                    dao.deleteByIds(ids.toTypedArray())
                }
            }
            // The flag is cleared even when the list is empty, so the next tick can upload again.
            uploading = false
        }
        viewModel.logsLiveData.errorLiveData.observeForever {
            // On failure the rows stay stored, and a later tick sends them again.
            uploading = false
        }
    }

    init {
        registerEventBus()
        startReport()
    }

    private fun startReport() {
        reportDisposable?.dispose()
        // The first tick comes after 5 seconds and the rest follow at the interval; with 10 this
        // gives ticks at 5, 15, 25 seconds.
        reportDisposable = Observable.interval(5, POST_INTERVAL_SECONDS.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (uploading) {
                    debug { "uploading=$uploading" }
                    return@subscribe
                }
                postEvent()
            }
    }

    private var uploading = false

    fun track(page: LantarexLogPage, data: SaData = SaData()) {
        val log = LantarexLog(
            event = page.name,
            time = System.currentTimeMillis(),
            json = data.json().toString()
        )
        execute {
            debug { "$page, $data" }
            dao.insertAll(log)
        }
    }

    private fun postEvent() {
        execute {
            // An empty result returns without setting the flag.
            val list = dao.query(2000)
            if (list.isEmpty()) {
                debug { "postEvent empty" }
                return@execute
            }
            // Set before posting, so that any ticks arriving meanwhile are skipped.
            uploading = true
            viewModel.postLog(list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeLifecycleEvent(event: HomeLifecycleEvent) {
        when (event.event) {
            HomeLifecycleEvent.Event.ON_PAUSE -> {
            }
            else -> {
            }
        }
    }

    private fun execute(block: () -> Unit) {
        // Exceptions thrown by the block are caught here and never reach the caller.
        executor.execute {
            try {
                block()
            } catch (e: Throwable) {
                error { "execute error : ${e.message}" }
                e.printStackTrace()
            }
        }
    }

    // 不输出日志
    private fun debug(msg: () -> Any?) {
    }

    // 不输出日志
    private fun error(msg: () -> Any?) {
    }
}
