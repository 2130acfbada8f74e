/*
 * Fetches face-effect bundle and beauty item lists from a remote API, posts them to live data and
 * queues the files they point to for download. fetchBundles sends two separate requests. The
 * bundle list is saved in the DAO, then cut down to enabled entries sorted by descending sort,
 * posted and downloaded. The beauty list is stored in FuRemoteSource, posted, and its JSON and
 * style or cache bundles are pre-downloaded. download, watch, hasLocal and getLocalFile treat an
 * id of zero or below as needing no download.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.dorbetia.live.bean.pkbundle.PkBundleEntity
import com.dorbetia.live.faceunity.DemoConfig
import com.dorbetia.live.faceunity.data.source.FuRemoteSource
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyItem
import com.dorbetia.live.push.api.PkBundleApi
import com.dorbetia.live.push.const_.PkBeautifyConstant
import com.dorbetia.live.push.const_.PkPunishmentConstant
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import com.dorbetia.live.push.utils.FaceJsonDownloadUtils
import com.dorbetia.network.Network
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class PkBundleModel : RxViewModel() {
    companion object {
        private const val TAG = "PkBundleModel"
    }

    private val pkBundleApi = Network.proxy(PkBundleApi::class.java)

    val pkBundleDao: PkBundleDAO by lazy {
        PkBundleDAO()
    }

    val pkBundleLiveData: RxLiveData<List<PkBundleEntity>> by lazy {
        RxLiveData()
    }

    val beautyLiveData: RxLiveData<List<FaceBeautyItem>> by lazy {
        RxLiveData()
    }

    fun fetchBundles() {
        queryAllBundles()
        getBeautyList()
    }

    private fun queryAllBundles() {
        pkBundleApi.queryAllBundles()
            .subscribe(object : RxObserver<List<PkBundleEntity>>(pkBundleLiveData.errorLiveData) {
                // The DAO gets the full, unfiltered list, while observers get only enabled entries
                // ordered from highest sort down, so sorts 1, 5, 3 are posted as 5, 3, 1.
                override fun onNext(list: List<PkBundleEntity>) {
                    pkBundleDao.setAll(list)
                    list.filter { it.enable }
                        .sortedByDescending { it.sort }.let {
                            pkBundleLiveData.postValue(it)
                            downloadBundles(it)
                        }
                }
            })
    }

    /**
     * An entry is skipped if it is disabled, if its id is in either default list, or if getFile
     * gives no target file. The LinkedHashSet keeps list order and drops entries that FileInfo
     * equality finds equal.
     */
    fun downloadBundles(bundles: List<PkBundleEntity>) {
        val downloadList = bundles.mapNotNull {
            if (!it.enable
                || PkPunishmentConstant.defaultBundleList.contains(it.id)
                || PkBeautifyConstant.defaultBundleList.contains(it.id)
            ) {
                null
            } else {
                val file = FaceBundleDownloadUtils.getFile(it.id, it.url)
                if (file == null) {
                    null
                } else {
                    FileInfo(file, it.url, FileInfo.FileType.FACE_BUNDLE)
                }
            }
        }.toCollection(LinkedHashSet())
        // DownloadUtil is called only when at least one file needs fetching.
        if (downloadList.isNotEmpty()) {
            DownloadUtil.download(downloadList)
        }
    }

    /**
     * When checkDownload is true and FuRemoteSource already holds items, the cached items start
     * downloading before the network reply arrives, and the fresh list is pre-downloaded again in
     * onNext. fetchBundles passes false, so it waits for the reply.
     */
    fun getBeautyList(checkDownload: Boolean = false) {
        if (!FuRemoteSource.isEmpty && checkDownload) {
            preDownloadJson(FuRemoteSource.getAll())
            preDownloadStyle(FuRemoteSource.getAll())
        }
        pkBundleApi.getBeautyList(DemoConfig.VERSION)
            .subscribe(object : RxObserver<List<FaceBeautyItem>>(beautyLiveData.errorLiveData) {
                override fun onNext(t: List<FaceBeautyItem>) {
                    FuRemoteSource.setData(t)
                    beautyLiveData.postValue(t)
                    preDownloadJson(t)
                    preDownloadStyle(t)
                }
            })
    }

    /**
     * Keeps items whose json starts with "http" (which also matches https), whose target file
     * resolves and whose JSON is not already present.
     */
    private fun preDownloadJson(items: List<FaceBeautyItem>) {
        val fileInfos =
            items.filter { it.json.isNotEmpty() }.mapNotNull {
                val path = it.json
                if (!path.startsWith("http")) {
                    return@mapNotNull null
                }
                val fileInfo = FaceJsonDownloadUtils.getJsonFile(it.id, it.json) ?: return@mapNotNull null
                if (FaceJsonDownloadUtils.checkJsonIsExist(it.id, it.json)) {
                    null
                } else {
                    FileInfo(fileInfo, it.json, FileInfo.FileType.JSON)
                }
            }.toCollection(LinkedHashSet())
        if (fileInfos.isNotEmpty()) {
            DownloadUtil.download(fileInfos)
        }
    }

    /**
     * funType 22 styles are only registered when already local and are never downloaded here. The
     * one exception is the "temperament" item, which is downloaded and watched whatever its
     * funType.
     */
    private fun preDownloadStyle(items: List<FaceBeautyItem>) {
        // Style items (funType 22) that are already on disk
        items.filter { it.funType == 22 }.forEach {
            val local = getLocalFile(it.id, it.bundle)
            if (local != null) {
                FuRemoteSource.setStyle(it.key, local)
            }
        }
        items.find { it.key == "temperament" }?.let {
            download(it.id, it.bundle)
            watch(it.id, it.bundle) { state, path ->
                if (state == BundleFileState.SUCCESS) {
                    FuRemoteSource.setStyle(it.key, path)
                }
            }
        }
        // Cached bundle items (funType 101)
        items.filter { it.funType == 101 }.forEach {
            val local = getLocalFile(it.id, it.bundle)
            if (local != null) {
                // The last argument is false for a file already on disk and true for one that has
                // just finished downloading.
                FuRemoteSource.setCache(it.key, local, false)
            } else {
                download(it.id, it.bundle)
                watch(it.id, it.bundle) { state, path ->
                    if (state == BundleFileState.SUCCESS) {
                        FuRemoteSource.setCache(it.key, path, true)
                    }
                }
            }
        }
    }

    /**
     * A null or empty path is never reported as loading.
     */
    fun isLoading(path: String?): Boolean {
        return if (path.isNullOrEmpty()) {
            false
        } else {
            DownloadUtil.isDownloading(path)
        }
    }

    /**
     * An id of zero or below counts as already present. Note that checkIsExist takes path first
     * and id second.
     */
    fun hasLocal(id: Int, path: String?): Boolean {
        return if (id <= 0) {
            true
        } else if (path.isNullOrEmpty()) {
            false
        } else {
            FaceBundleDownloadUtils.checkIsExist(path, id)
        }
    }

    /**
     * Returns path unchanged for id zero or below or for an empty path. Otherwise it returns the
     * absolute path only if the file exists and is non-empty, and null if not.
     */
    fun getLocalFile(id: Int, path: String?): String? {
        return if (id <= 0) {
            path
        } else if (path.isNullOrEmpty()) {
            path
        } else {
            val file = FaceBundleDownloadUtils.getFile(id, path)
            if (file != null && file.exists() && file.length() > 0) {
                return file.absolutePath
            } else null
        }
    }

    /**
     * Does nothing when id is zero or below, when no target file resolves, or when the file is
     * already non-empty. immediately chooses executeImmediately over the normal download queue.
     */
    fun download(id: Int, path: String, immediately: Boolean = false) {
        if (id <= 0) {
            return
        }
        val file = FaceBundleDownloadUtils.getFile(id, path) ?: return
        if (file.exists() && file.length() > 0) {
            return
        }
        val fileInfo = FileInfo(file, path, FileInfo.FileType.FACE_BUNDLE)
        if (immediately) {
            DownloadUtil.executeImmediately(listOf(fileInfo))
        } else {
            DownloadUtil.download(linkedSetOf(fileInfo))
        }
    }

    /**
     * id zero or below reports SUCCESS with the given path at once. A file already downloading
     * first reports DOWNLOADING with an empty path and then still waits for the result. A local
     * file reports SUCCESS and returns. Otherwise it waits for a later download of that url.
     */
    fun watch(id: Int, path: String, callback: (BundleFileState, path: String) -> Unit) {
        if (id <= 0) {
            callback(BundleFileState.SUCCESS, path)
            return
        }
        if (DownloadUtil.isDownloading(path)) {
            callback(BundleFileState.DOWNLOADING, "")
        } else if (hasLocal(id, path)) {
            callback(BundleFileState.SUCCESS, FaceBundleDownloadUtils.getFile(id, path)?.path ?: "")
            return
        }
        // Listens for the next download result whose url equals path and then stops; callback
        // runs on the main thread.
        this@PkBundleModel.launchIO {
            val result = DownloadUtil.downLoadFlow.first { it.fileInfo.url == path }
            withContext(Dispatchers.Main) {
                // A failed result gives FAIL with an empty path, so callers must not use the path
                // unless the state is SUCCESS.
                if (result.isSuccess()) {
                    callback(BundleFileState.SUCCESS, result.fileInfo.file.absolutePath)
                } else {
                    callback(BundleFileState.FAIL, "")
                }
            }
        }
    }
}
