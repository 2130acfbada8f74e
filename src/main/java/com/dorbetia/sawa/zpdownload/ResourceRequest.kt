package com.dorbetia.sawa.zpdownload

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Task Request Build
 * @param config See [ZpDownloadConfig]
 */
class ResourceRequest(private val config: ZpDownloadConfig) {
    /**
     * The [ZpDownloadConfig.url] property.
     */
    val url: String get() = config.url

    /**
     * The [ZpDownloadConfig.slicePolicy] property.
     */
    val slicePolicy: SlicePolicy get() = config.slicePolicy

    /**
     * The [ZpDownloadConfig.taskPriority] property.
     */
    val taskPriority: TaskPriority get() = config.taskPriority

    /**
     * The [ZpDownloadConfig.resourceId] property.
     */
    val resourceId: String get() = config.resourceId

    /**
     * The [ZpDownloadConfig.targetFilePath] property.
     */
    val targetFilePath: String get() = config.targetFilePath

    /**
     * The [ZpDownloadConfig.tempFilePath] property.
     */
    val tempFilePath: String get() = config.tempFilePath

    /**
     * The [ZpDownloadConfig.contentMd5] property.
     */
    val contentMd5: String? get() = config.contentMd5

    /**
     * The [ZpDownloadConfig.maxSliceConcurrency] property.
     */
    val maxSliceConcurrency: Int get() = config.maxSliceConcurrency

    /**
     * The [ZpDownloadConfig.callbackStrategy] property.
     */
    val callbackStrategy: CallbackStrategy get() = config.callbackStrategy

    /**
     * The [ZpDownloadConfig.deleteRecordAfterSuccess] property.
     */
    val deleteRecordAfterSuccess: Boolean get() = config.deleteRecordAfterSuccess

    /**
     * The [ZpDownloadConfig.cleanUpAfterFailed] property.
     */
    val cleanUpAfterFailed: Boolean get() = config.cleanUpAfterFailed

    /**
     * The [ZpDownloadConfig.resourceInfo] property.
     */
    val resourceInfo: ResourceInfo? get() = config.resourceInfo

    /**
     * The [ZpDownloadConfig.requireCallbackOnMainThread] property.
     */
    val requireCallbackOnMainThread: Boolean get() = config.requireCallbackOnMainThread

    /**
     * The [ZpDownloadConfig.channel] property.
     */
    val channel: IDownloadChannel? get() = config.channel

    /**
     * Through the config's toString, this throws if the config was never initialized by build().
     */
    override fun toString(): String = config.toString()

    /**
     * Throws IllegalArgumentException or IllegalStateException when the config is invalid. The
     * task should not run in that case.
     */
    fun checkInit(){
        config.checkValid()
    }

    companion object {
        /**
         * New Task Build
         */
        fun newBuild(context: Context, url: String): Builder {
            // Every other option starts at the defaults declared in ZpDownloadConfig: Auto
            // slicing, Medium priority, 30 concurrent slices, and a callback every 1 percent.
            val config = ZpDownloadConfig(url = url)
            return Builder(context, config)
        }
    }

    /**
     * Builder
     * @param context Application Context
     * @param config See [ZpDownloadConfig]
     */
    class Builder internal constructor(
        val context: Context,
        val config: ZpDownloadConfig
    ) {
        /**
         * Specify the directory for download saving. By default, it is in the cache directory,
         * (context.cacheDir.absolutePath).
         */
        fun downloadDir(dir: String): Builder {
            config.downloadDir = dir
            return this
        }

        /**
         * Specify the filename. By default, it is `<resourceId>_<timestamp>`.
         */
        fun filename(name: String): Builder {
            config.filename = name
            return this
        }

        /**
         * Set the expected MD5 of the file content.
         *
         * **Note** The length of the `md5` should be 32.
         */
        fun contentMd5(md5: String): Builder {
            // Input shorter than 32 characters is rejected with IllegalArgumentException. The
            // digest is stored lowercased, so upper- and lower-case hex give the same value.
            require(md5.length >= 32) {
                "必须使用32为的hex32格式摘要，" +
                        "如果使用的是24位base64位摘要请自行调用 DownloadUtils.base64ToHex32进行转换"
            }
            config.contentMd5 = md5.lowercase()
            return this
        }

        /**
         * Specify the file extension of the downloaded file. By default, it is determined by the URL suffix.
         */
        fun fileExt(ext: String): Builder {
            config.fileExt = ext
            return this
        }

        /**
         * Configure `urlSalt`. The `resourceId` will be generated from the url and `urlSalt`
         * after `urlSalt` is set.
         *
         * **Note**: Either `urlSalt` or `customResourceId` can be chosen, but not both.
         */
        fun urlSalt(salt: String): Builder {
            config.urlSalt = salt
            return this
        }

        /**
         * Configure `customResourceId`. If set, the `resourceId` will be generated from
         * `customResourceId` instead of the url.
         *
         * **Note**: Either `urlSalt` or `customResourceId` can be chosen, but not both.
         */
        fun customResourceId(id: String): Builder {
            config.customResourceId = id
            return this
        }

        /**
         * Set the priority tags for the download task.
         */
        fun taskPriority(priority: TaskPriority): Builder {
            config.taskPriority = priority
            return this
        }

        /**
         * Configure the slicing strategy for the download task.
         * [See Slice Strategies][SlicePolicy]
         */
        fun slicePolicy(slicePolicy: SlicePolicy): Builder {
            config.slicePolicy = slicePolicy
            return this
        }

        /**
         * Set the maximum concurrency for slice downloads. By default, it is 30.
         */
        fun maxSliceConcurrency(count: Int): Builder {
            config.maxSliceConcurrency = count
            return this
        }

        /**
         * Set the strategy for callbacks to notify download progress.
         * [See callback strategies][CallbackStrategy]
         */
        fun callbackStrategy(strategy: CallbackStrategy): Builder {
            config.callbackStrategy = strategy
            return this
        }

        /**
         * Configure whether to delete the download record after a successful download.
         * By default, it is `false`.
         */
        fun deleteRecordAfterSuccess(delete: Boolean): Builder {
            config.deleteRecordAfterSuccess = delete
            return this
        }

        /**
         * Configure clean-up after a failed task. After a failed task, downloaded files
         * and generated download records are deleted.
         */
        fun cleanUpWhenFailed(cleanUp: Boolean): Builder {
            config.cleanUpAfterFailed = cleanUp
            return this
        }

        /**
         * Configure the download resource information.
         */
        fun resourceInfo(info: ResourceInfo): Builder {
            config.resourceInfo = info
            return this
        }

        /**
         * Set whether callbacks need to be posted to the main thread.
         */
        fun requireCallbackOnMainThread(required: Boolean): Builder {
            config.requireCallbackOnMainThread = required
            return this
        }

        /**
         * Specify download channels to implement scenario-specific downloading requirements.
         */
        fun channel(channel: IDownloadChannel): Builder {
            config.channel = channel
            return this
        }

        /**
         * Create and return the request object, which will eventually be submitted to
         * the [ZpDownload][com.dorbetia.sawa.zpdownload.ZpDownload] downloader.
         */
        fun build(): ResourceRequest {
            // This must run before resourceId, targetFilePath or tempFilePath are read, since
            // those lateinit fields throw until it has assigned them. The returned request wraps
            // this same config object, so Builder calls made after build() still change it.
            config.initAndVerify(context)
            return ResourceRequest(config)
        }
    }

    /**
     * See [ResourceRequest]
     */
    data class ZpDownloadConfig(
        // 下载链接
        internal val url: String,
        // 下载目录
        internal var downloadDir: String? = null,
        // 文件名称
        internal var filename: String? = null,
        // 文件内容md5
        internal var contentMd5: String? = null,
        // 文件扩展名
        internal var fileExt: String? = null,
        // 生成资源Id用的盐
        internal var urlSalt: String? = null,
        // 用户传递的自定义资源Id
        internal var customResourceId: String? = null,

        // 切片策略
        internal var slicePolicy: SlicePolicy = SlicePolicy.Auto,
        // 任务优先级
        internal var taskPriority: TaskPriority = TaskPriority.Medium(false),

        // 最大同时下载切片数
        internal var maxSliceConcurrency: Int = 30,
        // 回调策略
        internal var callbackStrategy: CallbackStrategy = CallbackStrategy.FixedPercentInterval(1),

        // 下载成功删除记录
        internal var deleteRecordAfterSuccess: Boolean = false,

        // 下载失败并且删除记录
        internal var cleanUpAfterFailed: Boolean = false,

        internal var resourceInfo: ResourceInfo? = null,

        // 回调是否在主线程
        internal var requireCallbackOnMainThread: Boolean = false,

        // 下载通道
        internal var channel: IDownloadChannel? = null
    ) {
        // 资源Id, 由 url 或 customResourceId 生成
        lateinit var resourceId: String

        // 目标文件路径
        lateinit var targetFilePath: String

        // 临时文件路径
        lateinit var tempFilePath: String

        fun initAndVerify(context: Context) {
            // 生成默认资源目录
            if (downloadDir.isNullOrEmpty()) {
                // An empty directory, or one that does not exist or is not a directory, falls back
                // to the cache dir without any error.
                downloadDir = context.cacheDir.absolutePath
            } else if (!File(downloadDir as String).let { it.exists() && it.isDirectory }) {
                // 如果目标路径不存在或者不是文件夹，则使用默认路径
                downloadDir = context.cacheDir.absolutePath
            }

            // A non-empty customResourceId takes precedence, and urlSalt is then ignored when
            // deriving the id. With no custom id, a null urlSalt is passed through to
            // genResourceId.
            resourceId = if (customResourceId.isNullOrEmpty()) {
                DownloadUtils.genResourceId(url, urlSalt)
            } else {
                DownloadUtils.genResourceId(customResourceId!!)
            }

            // 生成默认名称
            if (filename.isNullOrEmpty()) {
                // The default name carries a timestamp, so two separate builders for the same url
                // get different target paths unless a filename is set. The generated name is
                // written back into config, so calling build() again on the same builder keeps it.
                filename = resourceId + "_" + DownloadUtils.getTimestamp()
            }

            // 生成默认扩展名称
            if (fileExt.isNullOrEmpty()) {
                val lastPathSegment = Uri.parse(url).lastPathSegment ?: ""
                val index = lastPathSegment.lastIndexOf(".")
                // A trailing dot ("file.") or a segment with no dot leaves fileExt unset, so the
                // target path gets no extension.
                if (index != -1 && lastPathSegment.length > index + 1) {
                    fileExt = lastPathSegment.substring(index + 1)
                }
            }

            // With downloadDir "/cache", filename "abc_1" and fileExt "gz", this gives
            // "/cache/abc_1.gz". With no extension it gives "/cache/abc_1".
            targetFilePath = if (fileExt.isNullOrEmpty()) File(
                downloadDir, filename!!
            ).absolutePath else File(
                downloadDir, "$filename.$fileExt"
            ).absolutePath

            // The temp file sits next to the target, for example "/cache/abc_1.gz.zpdownload".
            tempFilePath = "$targetFilePath$TEMP_FILE_EXT"
        }

        /**
         * 检测正确性，如果返回任何异常，该下载任务应该不可执行
         */
        fun checkValid() {
            require(url.isNotEmpty() && (url.startsWith("http:") || url.startsWith("https:"))) {
                "invalid url: $url"
            }
            // A conflicting urlSalt and customResourceId is not caught by build(); it only
            // surfaces here, as IllegalStateException, when checkInit runs.
            check(
                urlSalt.isNullOrEmpty() ||
                        customResourceId.isNullOrEmpty()
            ) {
                "Either urlSalt or customResourceId can be chosen, but not both."
            }
        }

        /**
         * This reads the lateinit fields, so it throws UninitializedPropertyAccessException if
         * called before initAndVerify. The data-class equals and hashCode cover only the
         * constructor properties, not the derived paths or id.
         */
        override fun toString(): String {
            return "ZpDownloadConfig(" +
                    "url='$url', " +
                    "downloadDir=$downloadDir, " +
                    "filename=$filename, " +
                    "contentMd5=$contentMd5, " +
                    "fileExt=$fileExt, " +
                    "urlSalt=$urlSalt, " +
                    "customResourceId=$customResourceId, " +
                    "slicePolicy=$slicePolicy, " +
                    "taskPriority=$taskPriority, " +
                    "maxSliceConcurrency=$maxSliceConcurrency, " +
                    "callbackStrategy=$callbackStrategy, " +
                    "deleteRecordAfterSuccess=$deleteRecordAfterSuccess, " +
                    "cleanUpAfterFailed=$cleanUpAfterFailed, " +
                    "resourceInfo=$resourceInfo, " +
                    "requireCallbackOnMainThread=$requireCallbackOnMainThread, " +
                    "channel=$channel, " +
                    "resourceId='$resourceId', " +
                    "targetFilePath='$targetFilePath', " +
                    "tempFilePath='$tempFilePath'" +
                    ")"
        }

        companion object {
            private const val TEMP_FILE_EXT = ".zpdownload"
        }
    }
}
