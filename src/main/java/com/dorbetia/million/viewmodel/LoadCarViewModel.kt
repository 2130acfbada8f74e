/*
 * Loads a mount's 3D model, plus an optional name model, and publishes the result through
 * modelLiveData. loadModel runs loadModelInner once for the body and once for the name, then
 * merges their model groups when both succeed. loadModelInner first checks for an extracted model.
 * If none is found, it either unzips a file that was already downloaded or starts a download with
 * downLoad. loadModelFromFile builds the model group from ModelCache when it can, and otherwise
 * parses the extracted files. The shared loadingNum counter records how many loads are in
 * progress.
 */
package com.dorbetia.million.viewmodel

import android.content.Context
import android.util.SparseArray
import com.dorbetia.library.log.L
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.post
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.dorbetia.million.bean.Car3DModelConfig
import com.dorbetia.million.bean.CarConfig
import com.dorbetia.million.bean.LoadModelResult
import com.dorbetia.million.dao.ModelCache
import com.dorbetia.million.event.DownloadCarModelEvent
import com.dorbetia.opengl3d.ObjBinParser
import com.dorbetia.opengl3d.ObjModelGroup
import com.dorbetia.opengl3d.ObjInfo
import com.dorbetia.utils.ModelDownLoadUtil
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * 坐骑模型加载
 */
class LoadCarViewModel: AbsViewModel() {
    override val TAG: String = "LoadCarViewModel"

    /**
     * With reLoad false, missing files are not downloaded or unzipped; the result simply has code
     * -1. The block's last value, model, is what post receives.
     */
    fun loadModel(context: Context, config: CarConfig, reLoad: Boolean = true) {
        modelLiveData.post(this) {
            loadingNum++
            try {
            var model = loadModelInner(context, config.model, reLoad)
            val modelName = config.modelText?.let { loadModelInner(context, it, reLoad) }
            if (modelName?.isFailed() == true) {
                L.e(TAG) {"名字模型加载失败"}
            }
            // The lists merge only when both results succeed and both lists are non-null. Body
            // groups come first, then name groups, and the merged result keeps the body's code and
            // id. If the name fails or is absent, the body result is published alone.
            if (model.isSuccess() && modelName?.isSuccess() == true) {
                if (model.objModelGroupList != null && modelName.objModelGroupList != null) {
                    val combineList = ArrayList<ObjModelGroup>()
                    combineList.addAll(model.objModelGroupList!!)
                    combineList.addAll(modelName.objModelGroupList!!)
                    model = LoadModelResult(model.code, model.modelId, combineList)
                }
            }
            model
            } finally {
                loadingNum--
            }
        }
    }

    /**
     * Result codes: 0 means the groups were loaded, 1 means a download was just started with no
     * groups yet, and -1 means the files are missing and no download was attempted. filePaths is
     * filled by checkModelUnZipSuccess and is only used on its success branch.
     */
    private fun loadModelInner(context: Context, modelConfig: Car3DModelConfig, reLoad: Boolean): LoadModelResult {
        val filePaths = SparseArray<File>()
        if (!ModelDownLoadUtil.checkModelUnZipSuccess(modelConfig, filePaths)) {
            if (!reLoad) {
                L.i(TAG) { "模型文件缺失, 并且不尝试下载或解压" }
                return LoadModelResult(
                    -1,
                    modelConfig.id,
                    null
                )
            }
            L.i(TAG) { "模型文件缺失,尝试下载或解压" }
            // With no download file for this config, nothing can be fetched, so the method returns
            // -1.
            val modelFile = ModelDownLoadUtil.getModelDownLoadFile(modelConfig)
                ?: run {
                    L.i(TAG) { "模型文件缺失, modelUrl:${modelConfig.modelUrl}" }
                    return LoadModelResult(
                        -1,
                        modelConfig.id,
                        null
                    )
                }
            // This branch covers a file that was downloaded but not extracted. It is unzipped in
            // place and its extracted paths are fetched again.
            if (DownloadUtil.fileExits(modelFile)) {
                L.i(TAG) { "模型文件没解压,但是有下载好的文件" }
                val fileInfo =
                    FileInfo(modelFile, modelConfig.modelUrl, FileInfo.FileType.CAR_MODEL)
                fileInfo.tag = modelConfig.id
                //解压文件，取最终解压后的文件位置
                DownloadUtil.unZipModel(fileInfo)
                val unZipFiles = ModelDownLoadUtil.getModelFilePaths(modelConfig)
                return if (unZipFiles != null) {
                    LoadModelResult(
                        0,
                        modelConfig.id,
                        arrayListOf(
                            loadModelFromFile(context, modelConfig, unZipFiles)
                        )
                    )
                } else {
                    L.i(TAG) { "模型解压失败,尝试下载" }
                    //解压失败,删除已解压的,删除下载的,重走下载流程
                    DownloadUtil.deleteFile(modelFile)
                    ModelDownLoadUtil.deleteUnZipFile(modelConfig)
                    downLoad(modelFile, modelConfig)
                    LoadModelResult(
                        1,
                        modelConfig.id,
                        null
                    )
                }
            } else {
                // 下载文件
                downLoad(modelFile, modelConfig)
                return LoadModelResult(
                    1,
                    modelConfig.id,
                    null
                )
            }
        } else {
            return LoadModelResult(
                0,
                modelConfig.id,
                arrayListOf(loadModelFromFile(context, modelConfig, filePaths))
            )
        }
    }

    private fun loadModelFromFile(
        context: Context,
        model: Car3DModelConfig,
        pathList: SparseArray<File>
    ): ObjModelGroup {
        // Cached ObjInfo lists are keyed by model id; a hit skips file parsing entirely.
        val modelCache: List<ObjInfo>? = ModelCache.objListCache[model.id]
        if (modelCache != null) {
            return ObjBinParser.makeObjGroup(context, modelCache)
        }
        // pathList must hold entries at keys 0, 1 and 2, which are passed in that order as the
        // three file paths for the parser.
        return ObjBinParser().load(
            context,
            model.id,
            pathList[0].absolutePath,
            pathList[1].absolutePath,
            pathList[2].absolutePath
        )
    }

    /**
     * Any extracted files are removed before downloading, so a later check cannot find stale
     * extraction. The download is queued at priority 100 through executeImmediately. A
     * DownloadCarModelEvent then carries the FileInfo and config to EventBus subscribers.
     */
    private fun downLoad(modelFile: File, model: Car3DModelConfig) {
        L.i(TAG) { "加载模型失败，尝试下载模型" }
        ModelDownLoadUtil.deleteUnZipFile(model)
        val fileInfo = FileInfo(
            modelFile, model.modelUrl, FileInfo.FileType.CAR_MODEL
        )
        fileInfo.tag = model.id
        //模型下载优先级为置顶
        fileInfo.priority = 100
        // 下载文件
        val downLoadFiles = listOf(fileInfo)
        DownloadUtil.executeImmediately(downLoadFiles)
        EventBus.getDefault().post(DownloadCarModelEvent(fileInfo, model))
    }

    companion object {
        const val TAG = "LoadCarViewModel"
        /**
         * Shared by every instance of this view model, and writable only inside this class.
         */
        var loadingNum = 0
            private set
    }
    //==============================
    //  数据层
    //==============================
    val modelLiveData by lazy { BaseLiveData<LoadModelResult>() }
}
