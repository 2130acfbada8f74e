/*
 * Coordinates a single log upload: an EventBus event or a direct call gathers RTC log zips, asks
 * SysViewModel for upload tokens, passes the tokens to QiniuViewModel and reports the outcome
 * through notifyUploadEnd. The singleton is its own ViewModelStoreOwner, so both view models live
 * as long as the process. init must run first, because it stores the Application, registers for
 * events and attaches the forever-observers that carry each asynchronous step forward. An
 * AtomicBoolean blocks overlapping runs, and one callback field holds the waiter for the current
 * run.
 */
package com.dorbetia.sawa.log.upload

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.GetConfigEvent
import com.dorbetia.live.base.event.RequireLogUploadEvent
import com.dorbetia.live.base.sa.upload.UploadLogUtils
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.sawa.account.AccountServiceWrapper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

internal object LogUploadStrategy : ViewModelStoreOwner {

    /**
     * Because the provider is built on this object's own store, each lazy access yields one shared
     * instance for the life of the process.
     */
    private val qiniuViewModel: QiniuViewModel by lazy {
        ViewModelProvider(this).get(
            QiniuViewModel::class.java
        )
    }
    private val sysViewModel: SysViewModel by lazy {
        ViewModelProvider(this).get(
            SysViewModel::class.java
        )
    }

    private fun performUpload() {
        // The block that ZPLog.uploadLogs receives starts the RTC upload with no callback; ZPLog
        // decides whether and when that block runs.
        ZPLog.uploadLogs {
            uploadThirdPartyFile(null)
        }
    }


    /**
     * This is set only by init, so reaching getRtcLogFile before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: Application
    fun init(app: Application) {
        this.app = app
        EventBus.getDefault().register(this)
        observe()
    }

    private var uploadImpl: UploadStrategy? = null
    /**
     * Creates one UploadStrategy on first use and returns that same instance afterwards.
     */
    fun strategy(): UploadStrategy {
        if (uploadImpl == null) {
            uploadImpl = UploadStrategy()
        }
        return uploadImpl!!
    }

    private var uploadThirdPartyFileCallback: ((success: Boolean) -> Unit)? = null

    /**
     * This is true from the moment a run claims it until notifyUploadEnd clears it.
     */
    private val inProcessing = AtomicBoolean(false)
    fun uploadThirdPartyFile(callback: ((success: Boolean) -> Unit)? = null) {
        uploadThirdPartyFileCallback = callback
        // getAndSet checks and claims the flag in one atomic step, so a call made during a run
        // gets false at once instead of starting a second run.
        if (inProcessing.getAndSet(true)) {
            uploadThirdPartyFileCallback?.invoke(false)
            uploadThirdPartyFileCallback = null
            return
        }
        AppScope.ioScope.launch {
            val uploadFiles = mutableListOf<UploadFile>()
            getRtcLogFile()?.let {
                uploadFiles.addAll(it)
            }

            // A null result from the use case and an empty list both end here as a failure, which
            // also releases the busy flag.
            if (uploadFiles.isEmpty()) {
                notifyUploadEnd(false)
                return@launch
            }


            // 用户点击上传
            UploadLogUtils.click(uploadFiles)
            // The result arrives later through uploadTokenObserver or uploadTokenErrorObserver,
            // which continue the chain.
            sysViewModel.getUploadToken(SysViewModel.UploadPurpose.LOG, uploadFiles)
        }

    }

    internal fun getRtcLogFile(): List<UploadFile>? {
        val grlfuc = GetRtcLogFilesUseCase()
        return grlfuc.exec(app)
    }

    private fun observe() {
        // observeForever ties these observers to no lifecycle, so they stay attached for the whole
        // process.
        sysViewModel.uploadTokenLiveData.observeForever(uploadTokenObserver)
        sysViewModel.uploadTokenLiveData.errorLiveData.observeForever(uploadTokenErrorObserver)
        qiniuViewModel.uploadLiveData.observeForever(uploadObserver)
        qiniuViewModel.uploadLiveData.errorLiveData.observeForever(uploadErrorObserver)
    }

    /**
     * A null token list delivered here makes the !! throw.
     */
    private val uploadTokenObserver = DefaultObserver<List<UploadTokens>> { token ->
        UploadLogUtils.tokenResult(token!!)
        // 七牛上传
        qiniuViewModel.upload(token)
    }

    private val uploadTokenErrorObserver = DefaultObserver<Throwable> { throwable ->
        UploadLogUtils.tokenError(throwable!!)
        notifyUploadEnd(false)
    }

    private val uploadObserver = DefaultObserver<List<UploadTokens>> { token ->
        UploadLogUtils.uploadQiniuResult(token)
        notifyUploadEnd(true)
    }

    private val uploadErrorObserver = DefaultObserver<Throwable> { throwable ->
        UploadLogUtils.uploadQiniuError(throwable)
        notifyUploadEnd(false)
    }

    internal fun notifyUploadEnd(res: Boolean) {
        // The busy flag is cleared before the callback runs, so the callback may start a new
        // upload right away. Clearing the field afterwards means each callback fires at most once.
        inProcessing.set(false)
        uploadThirdPartyFileCallback?.invoke(res)
        uploadThirdPartyFileCallback = null
    }

    override val viewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    // 配置监听得到的uid
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetConfigEvent(event: GetConfigEvent) {
        if (!AccountServiceWrapper.get().isLogin()) {
            // 未登录状态不生效
            return
        }
        // The cast throws if the property is not a String. The list is split on bare commas with
        // no trimming, so "101,205" matches account 205 but "101, 205" does not.
        val logCatchConfig = SysProperties.logCatchConfig.get() as String
        if (logCatchConfig.isEmpty()) {
            return
        }
        val list = logCatchConfig.split(',')
        if (list.contains(DataJavaModule.getUserInfo().accountId)) {
            // 上传ZPLog日志和RTC日志
            performUpload()
        }
    }


    // 请求触发的日志上报
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequireLogUploadEvent(event: RequireLogUploadEvent) {
        // Unlike the config path, this one does not check login or account ID.
        performUpload()
    }
}
