/*
 * Fetches the 3D car model configuration list through the network API proxy and stores it with
 * ModelDAO. It can also queue downloads for any model or model text archive that has not been
 * unzipped yet. get3dModelConfig drives the flow, and the last value of its block, the list, is
 * what post receives for modelConfigData. downLoadModel builds FileInfo tasks and hands them to
 * DownloadUtil in one batch.
 */
package com.dorbetia.million.viewmodel

import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.post
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.dorbetia.million.api.MillionCarApi
import com.dorbetia.million.bean.CarConfig
import com.dorbetia.million.dao.ModelDAO
import com.dorbetia.network.Network
import com.dorbetia.utils.ModelDownLoadUtil

class ModelConfigViewModel: AbsViewModel() {

    private val api by lazy { Network.proxy(MillionCarApi::class.java) }

    val modelConfigData: BaseLiveData<List<CarConfig>> by lazy { BaseLiveData() }

    /**
     * When download is false, the config is only fetched and stored; inCarPage only affects the
     * priority of queued tasks.
     */
    fun get3dModelConfig(download: Boolean = true, inCarPage: Boolean = false) {
        modelConfigData.post(this) {
            val modelConfigList = api.get3dModelConfig()
            ModelDAO.setModelConfig(modelConfigList)
            if (download) {
                downLoadModel(modelConfigList, inCarPage)
            }
            modelConfigList
        }
    }

    private fun downLoadModel(carConfigList: List<CarConfig>, inCarPage: Boolean = false) {
        // The set keeps insertion order, so tasks reach DownloadUtil in config order, with each
        // car model ahead of its text.
        val downLoadTaskList = linkedSetOf<FileInfo>()
        carConfigList.forEach { carconfig ->
            val modelFile = ModelDownLoadUtil.getModelDownLoadFile(carconfig.model) ?: return@forEach

            if (ModelDownLoadUtil.checkModelUnZipSuccess(carconfig.model).not()) {
                val info = FileInfo(
                    modelFile,
                    carconfig.model.modelUrl,
                    FileInfo.FileType.CAR_MODEL
                )
                // Each task is tagged with the id of the model config it downloads.
                info.tag = carconfig.model.id
                downLoadTaskList.add(info)
            }
            carconfig.modelText?.let { textConfig ->
                val modelTextFile =
                    ModelDownLoadUtil.getModelDownLoadFile(textConfig)
                        ?: return@forEach
                if (ModelDownLoadUtil.checkModelUnZipSuccess(textConfig).not()) {
                    val info = FileInfo(
                        modelTextFile,
                        textConfig.modelUrl,
                        FileInfo.FileType.CAR_MODEL
                    )
                    info.tag = textConfig.id
                    downLoadTaskList.add(info)
                }
            }
        }
        if (downLoadTaskList.isNotEmpty()) {
            // Priority 99 is set only for calls from the car page; otherwise tasks keep the
            // priority FileInfo starts with.
            if (inCarPage) {
                downLoadTaskList.forEach {
                    it.priority = 99
                }
            }
            DownloadUtil.download(downLoadTaskList)
        }
    }
}
