/*
 * Uploads collected log files once an upload is requested by an event or a direct call.
 * uploadThirdPartyFile zips the matching log files and asks sysViewModel for upload tokens. The
 * observers registered in observe then pass those tokens to qiniuViewModel.upload and finish the
 * run through notifyUploadEnd. The inProcessing flag and the stored callback are shared across
 * these steps, so only one upload runs at a time and each accepted caller is answered once. init
 * must run before the other members, because it sets app, subscribes to events and wires the
 * observers.
 */
package com.dorbetia.live.app

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.GetConfigEvent
import com.dorbetia.live.base.event.RequireLogUploadEvent
import com.dorbetia.live.base.log.upload.UploadStrategy
import com.dorbetia.live.base.sa.upload.UploadLogUtils
import com.dorbetia.live.base.utils.SimpleDateFormatImpl
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.ZipFileUtil
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.launchIO
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 日志上传
 */
object LogUploadStrategy : ViewModelStoreOwner {
    private lateinit var app: Application
    private var uploadImpl: UploadStrategy? = null

    private var viewModelStoreInstance: ViewModelStore? = null
    /**
     * The store is created on first access and kept for the object's lifetime, so both ViewModels
     * obtained from it act as single shared instances.
     */
    override val viewModelStore: ViewModelStore
        get() {
            if (viewModelStoreInstance == null) {
                viewModelStoreInstance = ViewModelStore()
            }
            return viewModelStoreInstance!!
        }

    private val qiniuViewModel: QiniuViewModel by lazy {
        ViewModelProvider(this).get(QiniuViewModel::class.java)
    }
    internal val sysViewModel: SysViewModel by lazy {
        ViewModelProvider(this).get(SysViewModel::class.java)
    }


    /**
     * On a token result, the tokens are handed straight to the upload step; only the upload
     * observers below report success.
     */
    private val uploadTokenObserver = DefaultObserver<List<UploadTokens>> {
        UploadLogUtils.tokenResult(it)
        qiniuViewModel.upload(it)
    }
    private val uploadTokenErrorObserver = DefaultObserver<Throwable> {
        UploadLogUtils.tokenError(it)
        notifyUploadEnd(false)
    }
    private val uploadObserver = DefaultObserver<List<UploadTokens>> {
        UploadLogUtils.uploadQiniuResult(it)
        notifyUploadEnd(true)
    }
    private val uploadErrorObserver = DefaultObserver<Throwable> {
        UploadLogUtils.uploadQiniuError(it)
        notifyUploadEnd(false)
    }

    /**
     * Call once: it registers this object with EventBus and adds observeForever observers that are
     * never removed.
     */
    fun init(app: Application) {
        this.app = app
        EventBus.getDefault().register(this)
        observe()
    }

    /**
     * 执行上传日志
     */
    private fun performUpload() {
        // The block passed here starts uploadThirdPartyFile with no callback; ZPLog decides when
        // that block runs.
        ZPLog.uploadLogs { uploadThirdPartyFile(null) }
    }

    /**
     * 是否在处理上传中
     */
    private val inProcessing = AtomicBoolean(false)
    private var uploadThirdPartyFileCallback: ((Boolean) -> Unit)? = null
    fun uploadThirdPartyFile(callback: ((Boolean) -> Unit)?) {
        // The callback is stored only once this call has claimed the run, so a rejected caller
        // is answered directly and does not replace the running caller's callback.
        // getAndSet makes the check and the claim one atomic step, so only the first of two
        // concurrent callers proceeds; the second is answered false at once.
        if (inProcessing.getAndSet(true)) {
            // 上传中
            callback?.invoke(false)
            return
        }
        uploadThirdPartyFileCallback = callback
        launchIO {
            val list = mutableListOf<UploadFile>()
            // 添加zego日志
            getZegoLogFile()?.let {
                list.addAll(it)
            }
            // An empty list means no file matched, or the file search returned null; either way
            // the run ends with false from inside the launchIO block, and no token is requested.
            if (list.isEmpty()) {
                // 无文件直接上报结束
                notifyUploadEnd(false)
                return@launchIO
            }
            UploadLogUtils.click(list)
            // 获取token
            sysViewModel.getUploadToken(SysViewModel.UploadPurpose.LOG, list)
        }
    }

    /**
     * 获取Zego日志文件
     */
    internal fun getZegoLogFile(): List<UploadFile>? {
        return try {
            // Falls back to internal storage when external storage is unavailable; an
            // uninitialized app is caught below and yields null.
            val file = app.getExternalFilesDir(null) ?: app.filesDir ?: return null
            val list = file.listFiles()
            if (list.isNullOrEmpty()) {
                return null
            }

            val zegoTempDir = File(file, "zegotemp/") // zego 临时文件夹
            if (zegoTempDir.exists()) {
                // Removing zips left by earlier runs means each upload carries only the zip made
                // now; the folder's name does not start with "zegoavlog", so it is never picked up
                // below.
                zegoTempDir.deleteRecursively()
            }

            val zipList = mutableListOf<UploadFile>()
            /**
             * 需要上传的日志列表
             */
            val zegoLogList = mutableListOf<File>()
            list.forEach {
                val name = it.name
                if (name.startsWith("zegoavlog") && it.exists()) {
                    zegoLogList.add(it)
                }
            }
            if (zegoLogList.isNotEmpty()) {
                // The pattern yields a 14-digit timestamp, so each run writes a file named
                // "zegoavlog-" plus those digits plus ".zip".
                val simpleDateFormat = SimpleDateFormatImpl(SimpleDateFormat("yyyyMMddHHmmss"))
                val formattedDate = simpleDateFormat.format(TimestampUtils.getTimestamp())
                val zegoLogZip = File(zegoTempDir, "zegoavlog-${formattedDate}.zip")
                ZipFileUtil.zip(zegoLogList, zegoLogZip)
                zipList.add(UploadFile(zegoLogZip))
            }
            // The result is empty rather than null when files exist but none match the prefix.
            zipList
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    private fun observe() {
        sysViewModel.uploadTokenLiveData.observeForever(uploadTokenObserver)
        sysViewModel.uploadTokenLiveData.errorLiveData.observeForever(uploadTokenErrorObserver)
        qiniuViewModel.uploadLiveData.observeForever(uploadObserver)
        qiniuViewModel.uploadLiveData.errorLiveData.observeForever(uploadErrorObserver)
    }

    /**
     * Runs for every outcome: an empty file list, a token error, an upload error or a successful
     * upload. Releasing inProcessing here lets the next request start.
     */
    internal fun notifyUploadEnd(res: Boolean) {
        val callback = uploadThirdPartyFileCallback
        // Cleared before invoking so a late or duplicate result from the observers cannot call the
        // same callback twice, and a callback stored by a new upload is kept.
        uploadThirdPartyFileCallback = null
        inProcessing.set(false)
        callback?.invoke(res)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetConfigEvent(event: GetConfigEvent) {
        if (!isLogin()) {
            return
        }
        // A comma-separated list of account ids. For example, "101,202" uploads for account "202"
        // but not for "303". Entries are compared exactly, so " 202" with a space would not match.
        val idString = SysProperties.logCatchConfig.get() as String
        if (idString.isEmpty()) {
            return
        }
        val idList = idString.split(',')
        if (idList.contains(DataJavaModule.getUserInfo().accountId)) {
            performUpload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequireLogUploadEvent(event: RequireLogUploadEvent) {
        performUpload()
    }

    /**
     * Lazily creates one UploadStrategy and returns the same instance on later calls.
     */
    fun strategy(): UploadStrategy {
        if (uploadImpl == null) {
            uploadImpl = UploadStrategy()
        }
        return uploadImpl!!
    }
}
