package com.dorbetia.debug.api

import com.dorbetia.base.service.IService

/**
 * <pre>
 *     desc   : debug服务相关接口
 * </pre>
 */
interface IDebugService : IService {
    //显示 TelephonyManager 的调试对话框
    fun showTelephonyManagerDebugDialog()

    //启动摇动检测器
    fun startShakeDetector()
}
