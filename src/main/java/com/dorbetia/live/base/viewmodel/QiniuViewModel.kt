/*
 * Uploads files to Qiniu storage. The token-first path asks SysApi for tokens, pairs them with
 * files by position, and then rxUpload puts each file synchronously on an IO thread. The results
 * are collected into one list and posted to uploadLiveData, or to uploadActivityMapPk together
 * with a record id. Errors go to the matching errorLiveData. upload(tokens) skips the token
 * request, for callers that already hold tokens with files set. uploadActivityMapPk first writes a
 * bitmap to a cache JPEG and deletes it once the upload succeeds or fails.
 */
package com.dorbetia.live.base.viewmodel

import android.graphics.Bitmap
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.SysApi
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.qiniu.android.storage.UploadManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.min

class QiniuViewModel : RxViewModel() {

    /**
     * 上传场景
     */
    object UploadPurpose{
        /**
         * Purpose strings sent to getUploadToken; only ACTIVITY_MAP_PK is used in this file.
         */
        val AVATAR = "avatar"
        val LOG = "log"
        val FEEDBACK = "feedback"
        val PHOTO = "photo"
        val LIVE_COVER = "live_cover"
        val CHAT = "chat"
        val WEIBO = "weibo"
        val ACTIVITY_MAP_PK = "activity_may_pk"
    }

    /**
     * 七牛上传管理器
     */
    private val uploadManager: UploadManager by lazy {
        UploadManager()
    }

    /**
     * 接口实例
     */
    val sysApi: SysApi by lazy {
        Network.proxy(SysApi::class.java)
    }

    /**
     * 图片上传接口结果
     */
    val uploadLiveData = RxLiveData<List<UploadTokens>>()

    /**
     * The subscription is handed to addDisposable as soon as it starts. A failure posts the
     * throwable to errorLiveData and shows the upload-failed toast.
     */
    fun upload(tokens: List<UploadTokens>) {
        rxUpload(tokens)
            .doOnSubscribe { this.addDisposable(it) }
            .subscribe(
                {
                    uploadLiveData.postValue(it)
                },
                {
                    uploadLiveData.errorLiveData.postValue(it)
                    Toasty.showShort(R.string.live2_upload_failed)
                }
            )
    }

    /**
     * Emits a single list of every token with a non-null body, in input order, after all puts
     * finish; an empty input yields an empty list. Tokens with a null body are dropped before
     * upload.
     */
    private fun rxUpload(tokens: List<UploadTokens>): Observable<List<UploadTokens>> {
        return Observable.fromIterable(tokens)
            .subscribeOn(Schedulers.io())//切换到异步线程处理
            .filter { it.body != null }
            .doOnNext {
                // Non-null here because of the filter above.
                val key = it.body!!.key
                val token = it.body!!.token
                val info = uploadManager.syncPut(it.file, key, token, null)
                L.i("qiniu") { key + ",\r\n " + info }
                if (!info.isOK) {
                    L.i("qiniu") { "Upload Fail: " + info.error }
                    // The throw turns a failed put into an Rx error, so toList never emits and the
                    // remaining files are not put.
                    throw RuntimeException(info.error)
                } else {
                    L.i("qiniu") { "Upload Success" }
                }
            }
            .toList()
            .toObservable()
    }

    /**
     * 先获取Token再上传
     */
    fun upload(
        purpose: String,
        files: List<UploadFile>
    ) {
        val uuid = LiveBaseHook.constants?.getAndroidID("") ?: ""
        postLoading()
        sysApi.getUploadToken(uuid, purpose, files)
            .map { list -> list.filter { it.body != null } }
            .doOnNext { list ->
                if (list.isNotEmpty()) {
                    // Pairing is by position after null bodies are filtered out. With 3 files and
                    // server tokens [a, null, c], token a gets file 0 and token c gets file 1,
                    // while file 2 is not uploaded. Tokens beyond the file count keep their
                    // existing file value.
                    val range = min(files.size, list.size)
                    for (i in 0 until range) {
                        list[i].file = files[i].file
                    }
                }
            }.flatMap { rxUpload(it) }
            .subscribe(object : RxObserver<List<UploadTokens>>(uploadLiveData.errorLiveData) {
                override fun onNext(it: List<UploadTokens>) {
                    uploadLiveData.postValue(it)
                }

                override fun onError(e: Throwable) {
                    // Cleared before delegating to the base observer, which was given
                    // uploadLiveData.errorLiveData; the upload-failed toast is then shown here.
                    toastOnError = false
                    super.onError(e)
                    Toasty.showShort(R.string.live2_upload_failed)
                }
            })
    }

    /**
     * Carries the uploaded tokens together with the recordId passed to uploadActivityMapPk.
     */
    val uploadActivityMapPk = RxLiveData<Pair<List<UploadTokens>, Int>>()

    fun uploadActivityMapPk(bitmap: Bitmap, recordId: Int) {
        launchIO {
            // A random name keeps screenshots from overwriting one another in the cache dir.
            var file = File("${BaseUtils.getContext().cacheDir}/${UUID.randomUUID()}.jpg")
            var outputStream: BufferedOutputStream? = null
            try {
                outputStream = BufferedOutputStream(FileOutputStream(file))
                // Quality 100 is the highest JPEG setting; flush pushes the buffered bytes to the
                // file before close.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            } catch (e: Exception) {
                L.e("live_push", "activity_map_pk_screen_shot") { "uploadActivityMapPk saveBitmap fail --> $e" }
                e.printStackTrace()
                file.delete()
            } finally {
                try {
                    outputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // FileOutputStream creates the file when it is opened, and a failed save deletes it,
            // so this check fails when opening or saving failed.
            if (!file.exists()) {
                L.e("live_push", "activity_map_pk_screen_shot") { "uploadActivityMapPk file is no exist " }
                return@launchIO
            }
            val uuid = LiveBaseHook.constants?.getAndroidID("") ?: ""

            // Inside run, this is the one-element file list, so this.size and this[i] below refer
            // to it and not to the view model.
            listOf(UploadFile(file)).run<List<UploadFile>, Unit> {
                sysApi.getUploadToken(uuid, UploadPurpose.ACTIVITY_MAP_PK, this)
                    .map { list -> list.filter { it.body != null } }
                    .doOnNext { list ->
                        if (list.isNotEmpty()) {
                            val range = min(this.size, list.size)
                            for (i in 0 until range) {
                                list[i].file = this[i].file
                            }
                        }
                    }.flatMap { rxUpload(it) }
                    .subscribe(object :
                        RxObserver<List<UploadTokens>>(uploadActivityMapPk.errorLiveData) {
                        override fun onNext(it: List<UploadTokens>) {
                            // The recordId travels with the results so the observer can tell which
                            // record the screenshot belongs to.
                            uploadActivityMapPk.postValue(Pair(it, recordId))
                            file.delete()
                        }

                        override fun onError(e: Throwable) {
                            // Deleting here as well as in onNext removes the cache file whichever
                            // way the upload ends; unlike upload, no toast follows.
                            file.delete()
                            toastOnError = false
                            super.onError(e)
                        }
                    })
            }
        }
    }
}
