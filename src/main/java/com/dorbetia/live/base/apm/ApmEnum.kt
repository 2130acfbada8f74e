/*
 * Records one APM sample at a time and reports it through SaUtils.track under the configured page.
 * A caller starts a sample with startTimeConsume or startRate, whichever matches the instance's
 * type, may chain addParam calls, and then calls end. end applies sampling, adds the elapsed time
 * and the action, tracks the data and resets. The running state lives in data and tsStart on
 * shared companion instances, so each instance holds at most one sample in flight, and a second
 * start replaces the first.
 */
package com.dorbetia.live.base.apm

import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.teledata.SaUtils

/**
 * apm枚举 所有的apm配置都在这里配置, 代码里不允许再出现硬编码
 * @property apmName apm上报
 * @property type apm类型 支持时长和频率
 * @property action 操作，辅助打log定位
 * @property samplePercent 采样率，取值0-100
 */
class ApmEnum(private val apmName: SaPage, private val type: ApmType, private val action: String = "",
private val samplePercent: Int = 100) {


    companion object {
        /** 礼物面板apm*/
        val GIFT_PANEL = ApmEnum(SaPage.GIFT_MODULE, ApmType.TIME, "礼物面板")


    }

    /**
     * Non-null only between a start call and the reset in end.
     */
    private var data: SaData? = null
    private var tsStart: Long = 0

    /**
     * 开始记录
     */
    private fun start() {
        data = SaData()
        tsStart = System.currentTimeMillis()
    }

    /**
     * 重置
     */
    private fun reset() {
        tsStart = 0
        data = null
    }

    /**
     * 开始计算频率
     * @param isOk 是否成功
     */
    fun startRate(isOk: Boolean): ApmEnum {
        // Calling the start method that does not match the type only logs and returns, without
        // starting a sample.
        if (type != ApmType.RATE) {
            L.d("apm", apmName.name) { "startRate:error type!!" }
            return this
        }
        start()
        // IS_ERROR holds the inverse of isOk, so a success is recorded as false.
        data?.putBoolean(SaCol.IS_ERROR, !isOk)
        return this
    }

    /**
     * 开始记录耗时时长
     */
    fun startTimeConsume(): ApmEnum {
        if (type != ApmType.TIME) {
            L.d("apm", apmName.name) { "startTimeConsume:error type!!" }
            return this
        }
        start()
        return this
    }

    /**
     * 结束采集 数据
     */
    fun end() {
        if (!isRunning()) {
            return
        }
        //采样判断
        if (ApmSampleStrategy.isPicked(samplePercent)) {
            data?.let {

                if (type == ApmType.TIME) {
                    // Elapsed wall-clock milliseconds since start: a start at 1000 and an end at
                    // 1350 record 350.
                    it.putLong(SaCol.TIME_CONSUME, System.currentTimeMillis() - tsStart)
                }
                // 补充一个ACTION字段，用于辅助日志定位
                if (action.isNotNullOrEmpty()) {
                    it.putString(SaCol.ACTION, action)
                }
                SaUtils.track(apmName, it)
            }
        }
        reset()
    }

    fun isRunning(): Boolean {
        // tsStart comes from currentTimeMillis, so it is positive once start has run; reset zeroes
        // it and clears data.
        return data != null && tsStart > 0
    }

    /**
     * 添加参数
     */
    fun addParam(key: SaCol, value: String): ApmEnum {
        if (!isRunning()) {//apm没打开，忽略
            return this
        }
        data?.putString(key, value)
        return this
    }

    fun addParam(key: SaCol, value: Int): ApmEnum {
        if (!isRunning()) {//apm没打开，忽略
            return this
        }
        data?.putInt(key, value)
        return this
    }

    fun addParam(key: SaCol, value: Long): ApmEnum {
        if (!isRunning()) {//apm没打开，忽略
            return this
        }
        data?.putLong(key, value)
        return this
    }

    fun addParam(key: SaCol, value: Boolean): ApmEnum {
        if (!isRunning()) {//apm没打开，忽略
            return this
        }
        data?.putBoolean(key, value)
        return this
    }
}
