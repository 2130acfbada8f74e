/*
 * Deprecated process-wide entry point that keeps download settings in companion fields and serves
 * one lazily built instance. init stores the call factory, the listeners, the debug flag and an
 * optional service provider. init should run before the first with() call, because the singleton
 * reads serviceProvider only once, and later init calls do not replace the provider it captured.
 * The instance obtains its IDownloadService from that provider on first use, and tasks reach the
 * service through service().
 */
package com.dorbetia.download

import com.dorbetia.android.download.DownloadChannelListener
import com.dorbetia.download.service.IDownloadService
import com.dorbetia.download.service.IServiceProvider
import com.dorbetia.download.service.okdownload.OkDownloadProvider
import okhttp3.Call

@Deprecated("Use ResourceDownloader", replaceWith = ReplaceWith("ResourceDownloader"))
class ZpDownload private constructor(serviceProvider: IServiceProvider) {

    companion object {
        /**
         * @see ZpDownload.init
         */
        internal var callFactory: Call.Factory? = null

        /**
         * @see ZpDownload.init
         */
        internal var downloadChannelListener: DownloadChannelListener? = null

        /**
         * Volatile because tasks read this listener from whichever thread starts them.
         */
        @Volatile
        internal var globalTaskListener: IZpDownloadTaskListener? = null

        /**
         * @see ZpDownload.init
         */
        internal var isDebug = false

        /**
         * @see ZpDownload.init
         */
        @Volatile
        private var serviceProvider: IServiceProvider? = null

        /**
         * init
         * @param callFactory OkHttpClient/retrofit Call.Factory
         * @param downloadChannelListener Listener for download channel status changes
         * @param globalTaskListener call on task start
         * @param isDebug
         * @param serviceProvider Download service implementation, default is [OkDownloadProvider]
         *
         */
        fun init(
            callFactory: Call.Factory,
            downloadChannelListener: DownloadChannelListener? = null,
            globalTaskListener: IZpDownloadTaskListener? = null,
            isDebug: Boolean = false,
            serviceProvider: IServiceProvider? = null
        ) {
            this.callFactory = callFactory
            this.downloadChannelListener = downloadChannelListener
            this.globalTaskListener = globalTaskListener
            this.isDebug = isDebug
            this.serviceProvider = serviceProvider
        }

        /**
         * Built once under a lock; when init passed no provider, or never ran, it falls back to
         * OkDownloadProvider.
         */
        private val singleton: ZpDownload by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            ZpDownload(serviceProvider ?: OkDownloadProvider())
        }

        fun with(): ZpDownload {
            return singleton
        }
    }

    /**
     * The default lazy mode is synchronized, so getService runs once per instance, on the first
     * call that needs the service.
     */
    private val service: IDownloadService by lazy { serviceProvider.getService() }

    fun cancelAll() {
        service.cancelAll()
    }

    fun getTaskStatus(task: ZpDownloadTask): TaskStatus {
        return service.getTaskStatus(task)
    }

    internal fun service(): IDownloadService {
        return service
    }
}
