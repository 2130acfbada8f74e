/*
 * Shows a 3D car model on an ICarModel surface for a car id, reading the car's config from
 * ModelDAO and loading it through a LoadCarViewModel that is created on first use. showModel
 * starts a load and records the current car id, model id and config. The LiveData observer uses
 * the recorded model id to drop results that are out of date. A download-flow collector started in
 * init reloads the current config once that model's file finishes downloading. The companion
 * decides whether a switch is allowed, using a shorter interval when LoadCarViewModel.loadingNum
 * is zero.
 */
package com.dorbetia.million

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.million.abs.ICarModel
import com.dorbetia.million.bean.CarConfig
import com.dorbetia.million.dao.ModelDAO
import com.dorbetia.million.viewmodel.LoadCarViewModel
import com.dorbetia.million.viewmodel.ModelConfigViewModel
import com.dorbetia.resource.R
import kotlinx.coroutines.launch

class CarModelSwitcher(
    private val owner: LifecycleOwner,
    modelSurfaceView: ICarModel,
    val context: Context,
    val loadingView: View? = null
) {
    private var currentCarId = -1
    internal var currentModelId = -1
    internal var currentCarConfig: CarConfig? = null
    /**
     * The observer is registered against owner on first access, so it only receives results while
     * owner's lifecycle is active.
     */
    private val loadCarModel: LoadCarViewModel by lazy {
        LoadCarViewModel().apply {
            modelLiveData.observe(owner, Observer {
                when {
                    it.isFailed() -> {
                        loadingView?.visibility = View.GONE
                        Toasty.showShort("加载模型失败")
                    }
                    it.isSuccess() -> {
                        // Example: switching from model 5 to model 7 while 5 is still loading sets
                        // currentModelId to 7, so 5's late success is dropped and the loading view
                        // stays visible for 7.
                        if (it.modelId != currentModelId) {
                            return@Observer //模型id不一致
                        }
                        // The groups are rotated before the surface gets them.
                        it.objModelGroupList?.forEach { group ->
                            group.setRotateY(30f)
                        }
                        it.objModelGroupList?.let { list ->
                            modelSurfaceView.showModel(list)
                        }
                        loadingView?.visibility = View.GONE
                    }
                    it.isLoading() -> {
                        loadingView?.visibility = View.VISIBLE
                    }
                }
            })
        }
    }
    init {
        // With no configs stored locally, a fetch is requested so that later lookups in showModel
        // can find one.
        if (ModelDAO.getConfigNum() <= 0) {
            ModelConfigViewModel().get3dModelConfig(false, true)
        }
        //监听模型下载完成
        owner.lifecycleScope.launch {
            // Collection is cancelled whenever the lifecycle drops below STARTED and restarts when
            // it returns.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                DownloadUtil.downLoadFlow.collect {
                    if (it.isSuccess()) {
                        val model = it.fileInfo.tag
                        // A download counts only when its tag is an Int equal to the model id
                        // currently wanted.
                        if (model is Int) {
                            if (currentModelId == model) {
                                //下载的模型是当前要加载的模型
                                L.i(TAG) { "收到下载模型文件完成的回调" }
                                currentCarConfig?.let { carConfig ->
                                    loadCarModel.loadModel(context, carConfig, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun showModel(carId: Int) {
        // Repeating the same car id does nothing, so repeated taps do not reload.
        if (carId == currentCarId) {return}
        val carConfig = ModelDAO.getModelConfig(carId)
        // With no config, a refresh is requested and the current fields are left as they are, so a
        // later call with the same id looks the config up again.
        if (carConfig == null) {
            ModelConfigViewModel().get3dModelConfig(false, true)
            Toasty.showShort(R.string.live_million_car_no_config)
            L.i(TAG) { "没有对应的模型配置信息 carId:$carId" }
            return
        }
        // A different car whose model matches by modelEqual skips the reload, and currentCarId
        // also keeps its old value in that case.
        if (currentCarConfig?.modelEqual(carConfig) == true) {
            return
        }
        // The fields are set after the load starts, and the observer reads currentModelId to
        // filter results.
        loadCarModel.loadModel(context, carConfig)
        currentCarId = carConfig.carId
        currentModelId = carConfig.model.id
        currentCarConfig = carConfig
    }

    companion object {
        const val TAG = "CarModelSwitcher"

        private const val SWITCH_ALLOW_INTERVAL = 300L //加载中切换的间隔
        private const val SWITCH_ALLOW_NORMAL = 90L //非加载时切换的间隔

        /**
         * Evaluated on each read, so the value follows the loading count at that moment.
         */
        val switchInterval: Long
        get() = if (LoadCarViewModel.loadingNum > 0) {
            SWITCH_ALLOW_INTERVAL
        } else {
            SWITCH_ALLOW_NORMAL
        }

        var lastQueryTime: Long = 0//最后一次查询的时间

        /**
         * Every call records the current time, even a refused one. Example with loadingNum 1:
         * calls at 0 and 250 ms give 250, which is not over 300, so false; a call at 600 ms gives
         * 350, so true.
         */
        fun switchAllowInterval(): Boolean {
            val current = System.currentTimeMillis()
            val interval = current - lastQueryTime
            lastQueryTime = current
            return if (LoadCarViewModel.loadingNum > 0) {
                interval > SWITCH_ALLOW_INTERVAL
            } else {
                interval > SWITCH_ALLOW_NORMAL
            }
        }

        /**
         * Returns the first texture URL, or an empty string when the config is missing or has no
         * textures.
         */
        fun getModelBackupImg(carId: Int): String {
            val carConfig = ModelDAO.getModelConfig(carId)
            if (carConfig == null) {
                Toasty.showShort("没有对应的模型配置信息")
                return ""
            }
            val texUrl = carConfig.model.texUrl
            return if (!texUrl.isNullOrEmpty()) texUrl[0] else ""
        }
    }
}
