package com.dorbetia.app.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.dorbetia.base.service.IService
import com.dorbetia.rpauth.IAliyunAuth
import com.dorbetia.sawa.manager.ICrashReportManager
import com.dorbetia.sawa.manager.IFongKongManager

/**
 * App
 */
interface IAppService : IService {
    /**
     * charles调试工具 获取输出结果
     */
    suspend fun charlesDebugResult(path: String, data: String) : String

    /**
     * charles调试工具 输出参数
     */
    fun charlesDebug(msgId: Int?, path: String, body: String)

    /**
     * 获取风控管理器
     */
    fun getFongKongManager() : IFongKongManager

    /**
     * 是否同意隐私策略
     */
    fun isAgreePrivacyPolicy(): Boolean

    /**
     * 获取崩溃上报管理器
     */
    fun getCrashReportManager(): ICrashReportManager

    /**
     * 获取实人认证Aliyun
     */
    fun getAliyunAuth() : IAliyunAuth

    /**
     * 实人认证协议弹窗
     */
    fun startRpAuthAgreementActivity(context : Context, requestCode: Int)

    /**
     * 生成二维码图片
     */
    fun createQRCodeBitmap(
        content: String, heightPix: Int,
        margin: Int = 0, codeColor: Int = Color.BLACK
    ): Bitmap?
}
